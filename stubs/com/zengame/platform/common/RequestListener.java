/* Stand-in for the Zengame platform SDK's result listener. */
package com.zengame.platform.common;

import com.zengame.platform.exception.ZenException;

public interface RequestListener {
    void onComplete(String response);

    void onError(ZenException e);
}
