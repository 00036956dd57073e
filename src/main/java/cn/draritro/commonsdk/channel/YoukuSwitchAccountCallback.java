/*
 * Registered with startYKFloat in YoukuCheckHandler. When the player switches account, it logs out
 * with the given context and tells the game callback through ReloginOnFinish with code 0.
 */
package cn.draritro.commonsdk.channel;

import android.content.Context;

import com.youku.gamesdk.act.YKCallBackWithContext;
import com.youku.gamesdk.act.YKPlatform;

class YoukuSwitchAccountCallback
    implements YKCallBackWithContext
{

    final YoukuSdkAdapter adapter;

    YoukuSwitchAccountCallback(YoukuSdkAdapter youkusdkadapter)
    {
        adapter = youkusdkadapter;
    }

    public void callback(Context context)
    {
        YKPlatform.logout(context);
        adapter.callBack.ReloginOnFinish("\u5207\u6362\u8D26\u53F7", (byte)0);
    }
}
