/* Stand-in for the sogou channel SDK's InitCallbackListener (vendor jar). */
package com.sogou.gamecenter.sdk.listener;

public interface InitCallbackListener {
    void initSuccess();
    void initFail(int code, String msg);
}
