/*
 * Turns Pada SDK payment outcomes into the common SDK's pay result on the PadaChannel's callBack.
 * A failure reports -2 and logs the Pada error code; a success reports 0 and logs the order info.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.pada.gamesdk.sdkinterface.IPayCallbackListener;
import com.pada.padasf.sdk.entry.PadaOrderInfo;

class PadaPayListener implements IPayCallbackListener
{

    final PadaChannel adapter;

    PadaPayListener(PadaChannel padachannel)
    {
        super();
        adapter = padachannel;
    }

    public void onPadaPayFail(int i)
    {
        SdkCallbackUtil.chargeResult(adapter.callback, (byte)-2);
        LogUtil.log("APP Sample", (new StringBuilder()).append("onPadaPayFail errorCode:").append(i).toString());
    }

    public void onPadaPaySuccess(PadaOrderInfo padaorderinfo)
    {
        // The PadaOrderInfo is only logged; nothing from it is passed on with the result.
        SdkCallbackUtil.chargeResult(adapter.callback, (byte)0);
        LogUtil.log("APP Sample", (new StringBuilder()).append("onPadaPaySuccess orderInfo:").append(padaorderinfo).toString());
    }
}
