/* Stand-in for the Guangsu platform order listener. */
package com.guangsu.platform.listener;

import com.guangsu.platform.model.GSOrderInfo;

public interface OnOrderListener {
    void orderCallback(int code, GSOrderInfo order);
}
