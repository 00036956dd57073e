/* Stand-in for the sina (weibo game) SDK's result callback (vendor jar). */
package com.weibo.game.sdk.callback;

public interface SinaGameCallBack {
    void onResult(int code, Object data);
}
