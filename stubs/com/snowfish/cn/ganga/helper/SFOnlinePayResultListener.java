/* Stand-in for the SFOnline SDK's pay result listener (vendor jar, not served by any registry). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
    void onFailed(String msg);

    void onOderNo(String orderNo);

    void onSuccess(String msg);
}
