/*
 * Receives the result of YKPlatform.autoLogin. A failure is logged and reported as login result -1
 * through the adapter's activity and callBack. A success posts a YoukuLoginRunnable to the adapter
 * activity's UI thread, and that runnable starts session verification.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;

class YoukuLoginCallback
    implements YKCallBack
{

    final YoukuSdkAdapter adapter;

    YoukuLoginCallback(YoukuSdkAdapter youkusdkadapter)
    {
        adapter = youkusdkadapter;
    }

    public void onFailed(String s)
    {
        LogUtil.log((new StringBuilder()).append("login failure =").append(s).toString());
        SdkCallbackUtil.loginFailed(adapter.activity, adapter.callBack, (byte)-1);
    }

    public void onSuccess(Bean bean)
    {
        adapter.activity.runOnUiThread(new YoukuLoginRunnable(this, bean));
    }
}
