/* Stand-in for the zhangyue channel SDK's account listener (vendor jar). */
package com.zhangyue.iReader.account;

public interface IAccountProviderListener {
    void onError(int code);

    void onResult(boolean success, String uid, String sessionId);
}
