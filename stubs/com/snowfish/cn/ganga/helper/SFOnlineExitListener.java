/* Stand-in for the SFOnline SDK's exit listener (vendor jar, not served by any registry). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
    void onNoExiterProvide();

    void onSDKExit(boolean isContinue);
}
