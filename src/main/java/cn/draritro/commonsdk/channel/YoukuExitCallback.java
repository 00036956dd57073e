/*
 * Reports the result of the YKPlatform.quit flow started in showExitView to the game callback
 * through exitViewOnFinish. A failure gives -1 with Youku's message appended, and a success gives
 * 0.
 */
package cn.draritro.commonsdk.channel;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;

class YoukuExitCallback
    implements YKCallBack
{

    final YoukuSdkAdapter adapter;

    YoukuExitCallback(YoukuSdkAdapter youkusdkadapter)
    {
        adapter = youkusdkadapter;
    }

    public void onFailed(String s)
    {
        adapter.callBack.exitViewOnFinish((new StringBuilder()).append("\u9000\u51FA\u5931\u8D25=").append(s).toString(), (byte)-1);
    }

    public void onSuccess(Bean bean)
    {
        adapter.callBack.exitViewOnFinish("\u9000\u51FA\u6210\u529F", (byte)0);
    }
}
