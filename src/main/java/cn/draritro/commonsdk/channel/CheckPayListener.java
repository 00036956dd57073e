/*
 * Delivers the order-check result that YoulePayListener requested. Code 13 reports charge success (0),
 * code 15 reports failure (-2), and other codes report nothing.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.xdwan.gamesdk.init.CheckPayCallBackListener;

class CheckPayListener implements CheckPayCallBackListener {

    final YoulePayListener payListener;

    CheckPayListener(YoulePayListener paylistener3) {
        payListener = paylistener3;
    }

    public void callback(int i) {
        switch (i) {
            default:
                break;

            case 13:
                SdkCallbackUtil.chargeResult(payListener.channel.callBack, 0);
                break;

            case 15:
                SdkCallbackUtil.chargeResult(payListener.channel.callBack, -2);
                break;
        }
    }
}
