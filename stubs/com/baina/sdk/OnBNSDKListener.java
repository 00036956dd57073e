/* Stand-in for the Baina SDK's login and order listener (vendor jar). */
package com.baina.sdk;

import com.baina.sdk.entity.BNSDKOrderResult;

public interface OnBNSDKListener {
    void OnLoginCancel();

    void OnLoginFinish(int userNo, String extra, String token);

    void OnOrderApply(String orderInfo);

    void OnOrderCancel(String orderInfo);

    void OnOrderFinish(int ret, BNSDKOrderResult result);
}
