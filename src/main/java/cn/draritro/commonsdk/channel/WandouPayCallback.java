/*
 * Maps the channel SDK's payment outcome onto the common callback: failure reports -2 and success
 * reports 0 through SdkCallbackUtil.chargeResult, and the PayResult details are never read.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

class WandouPayCallback implements OnPayFinishedListener {
    final GamesApiIoPlugin adapter;

    WandouPayCallback(GamesApiIoPlugin sdkAdapter) {
        this.adapter = sdkAdapter;
    }

    public void onPayFail(PayResult payResult) {
        SdkCallbackUtil.chargeResult(GamesApiIoPlugin.getCallBack(adapter), -2);
    }

    public void onPaySuccess(PayResult payResult) {
        SdkCallbackUtil.chargeResult(GamesApiIoPlugin.getCallBack(adapter), 0);
    }
}
