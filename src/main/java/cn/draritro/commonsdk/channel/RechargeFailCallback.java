/*
 * Recharge callback used for amounts under one yuan; it reports only failure.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.jiubang.game2324.RechargeCallBack;

class RechargeFailCallback implements RechargeCallBack {
    final Game2324Sdk owner;

    RechargeFailCallback(Game2324Sdk game2324) {
        this.owner = game2324;
    }

    @Override
    public void callback(String s) {

        // A null or empty reply reports charge failure -2 through the owner's init callback; any
        // other reply is ignored.
        if (s == null || s.length() <= 0) {
            SdkCallbackUtil.chargeResult(owner.callback, -2);
        }

    }
}
