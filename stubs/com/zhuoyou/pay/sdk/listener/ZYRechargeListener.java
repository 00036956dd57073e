/*
 * Stand-in for the recharge listener of the Zhuoyou pay SDK (com.zhuoyou.pay.sdk), which is not
 * available here.
 */
package com.zhuoyou.pay.sdk.listener;

import com.zhuoyou.pay.sdk.entity.PayParams;

public interface ZYRechargeListener {
    void success(PayParams params, String message);

    void fail(PayParams params, String message);
}
