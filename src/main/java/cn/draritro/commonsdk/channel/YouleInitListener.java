/*
 * Turns the SDK init result code into a CommonSdkCallBack result. Code 1 reports success (0), code
 * 0 reports failure (-1), and any other code is only logged.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LogUtil;

import com.xdwan.gamesdk.init.InitCallBackListener;

class YouleInitListener implements InitCallBackListener {
    final CommonSdkCallBack callBack;
    final YouleChannel channel;

    YouleInitListener(YouleChannel youlechannel, CommonSdkCallBack commonsdkcallback) {
        channel = youlechannel;
        callBack = commonsdkcallback;
    }

    public void callback(int i, String s) {
        LogUtil.log(s, "init");
        switch (i) {
            // Unknown codes return without calling initOnFinish, so the caller never hears back.
            default:
                return;

            case 1:
                callBack.initOnFinish("初始化成功", 0);
                return;

            case 0:
                break;
        }
        callBack.initOnFinish("初始化失败", -1);
    }
}
