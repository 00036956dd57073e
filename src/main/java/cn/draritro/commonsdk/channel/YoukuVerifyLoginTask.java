/*
 * Started by YoukuSdkAdapter.verifyLogin on a new thread: checks the Youku session with the server
 * and posts the reply text (null when the request fails) as Message.obj to the adapter's
 * checkHandler, which accepts {"status":"success","uid":n}.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class YoukuVerifyLoginTask
    implements Runnable
{

    final YoukuSdkAdapter adapter;
    final String session;

    YoukuVerifyLoginTask(YoukuSdkAdapter youkusdkadapter, String s)
    {
        adapter = youkusdkadapter;
        session = s;
    }

    @Override
    public void run()
    {
        String s = ServerApi.getInstance(adapter.activity).verifyLogin("", PhoneInfoUtil.getAppIdSting(adapter.activity), session, "yk");
        adapter.checkHandler.obtainMessage(0, s).sendToTarget();
    }
}
