/*
 * Reports the outcome of YKInit to the game callback that was passed into init. A failure gives
 * -1 with Youku's message appended to a fixed prefix, and a success gives 0 with a fixed message;
 * the Bean is ignored.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;

class YoukuInitCallback
    implements YKCallBack
{

    final YoukuSdkAdapter adapter;
    final CommonSdkCallBack callBack;

    YoukuInitCallback(YoukuSdkAdapter youkusdkadapter, CommonSdkCallBack commonsdkcallback)
    {
        adapter = youkusdkadapter;
        callBack = commonsdkcallback;
    }

    public void onFailed(String s)
    {
        callBack.initOnFinish((new StringBuilder()).append("\u521D\u59CB\u5316\u5931\u8D25").append(s).toString(), (byte)-1);
    }

    public void onSuccess(Bean bean)
    {
        callBack.initOnFinish("\u521D\u59CB\u5316\u6210\u529F", (byte)0);
    }
}
