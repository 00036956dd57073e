/*
 * Maps the result of YKPlatform.doPay onto the common pay result. A failure logs Youku's message
 * and reports -2; a success logs the Bean and reports 0. Both go through the adapter's callBack.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;

class YoukuPayCallback
    implements YKCallBack
{

    final YoukuSdkAdapter adapter;

    YoukuPayCallback(YoukuSdkAdapter youkusdkadapter)
    {
        adapter = youkusdkadapter;
    }

    public void onFailed(String s)
    {
        LogUtil.log((new StringBuilder()).append(s.toString()).append("=pay failed").toString());
        SdkCallbackUtil.chargeResult(adapter.callBack, (byte)-2);
    }

    public void onSuccess(Bean bean)
    {
        LogUtil.log((new StringBuilder()).append(bean.toString()).append("=pay success").toString());
        SdkCallbackUtil.chargeResult(adapter.callBack, (byte)0);
    }
}
