/* Stand-in for the xmwan SDK's result callback (vendor jar, not served by any registry). */
package com.xmwsdk.inface;

public interface XmwIDispatcherCallback {
    void onFinished(int code, String data);
}
