/*
 * Reports SuperPlatform payment outcomes: 0 when complete, and -2 for both cancel and failure. The
 * game therefore cannot tell those two cases apart by the code.
 */
package cn.draritro.commonsdk.channel;

import cn.ewan.supersdk.open.SuperPayListener;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

class EwanPayListener implements SuperPayListener {
    final EwanSdkAdapter adapter;

    EwanPayListener(EwanSdkAdapter ewanhandler) {
        this.adapter = ewanhandler;
    }

    public void onCancel() {
        SdkCallbackUtil.chargeResult(adapter.callBack, -2);
    }

    public void onComplete() {
        SdkCallbackUtil.chargeResult(adapter.callBack, 0);
    }

    public void onFail(String s) {
        SdkCallbackUtil.chargeResult(adapter.callBack, -2);
    }
}
