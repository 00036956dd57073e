/* Stand-in for the Guangsu platform login listener. */
package com.guangsu.platform.listener;

import com.guangsu.platform.model.GSUserInfo;

public interface OnLoginListener {
    void loginCallback(int code, GSUserInfo user);
}
