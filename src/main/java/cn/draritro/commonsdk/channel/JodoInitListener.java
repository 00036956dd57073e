/*
 * Forwards the Jodo SDK init result to the common callback that init passed in. Code 0 becomes
 * status 0 with a success message, and every other code becomes status -1. The SDK's message
 * string s is not passed on, and the stored channel is never read.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.jodo.paysdk.interfaces.InitCallbackListener;

class JodoInitListener
    implements InitCallbackListener
{
	final JodoChannel channel;
	final CommonSdkCallBack callBack;
	
    JodoInitListener(JodoChannel jodoChannel, CommonSdkCallBack commonSdkCallBack)
    {
        this.channel = jodoChannel;
        callBack = commonSdkCallBack;
    }

    public void onSdkInitFinished(int i, String s)
    {
        // Only an exact 0 counts as success; codes such as 1 or -3 both report -1.
        if(i == 0)
        {
            CommonSdkCallBack commonSdkCallBack2 = callBack;
            String msg = "初始化成功";
            int status = 0;
            commonSdkCallBack2.initOnFinish(msg, status);
        } else
        {
            CommonSdkCallBack commonSdkCallBack1 = callBack;
            String msg = "初始化失败";
            int status = -1;
            commonSdkCallBack1.initOnFinish(msg, status);
        }
    }
}
