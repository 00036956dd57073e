/*
 * Receives the TMGame SDK initialisation result for a TianWanChannel and, on status 100, starts
 * the login by calling sdkLogin with the channel's current activity.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.tmgame.TMCallBackListener;

class TianwanInitCallback implements TMCallBackListener {
    final TianWanChannel channel;

    TianwanInitCallback(TianWanChannel channel) {
        super();
        this.channel = channel;
        return;
    }

    public void callback(int statusCode, String msg) {
        LogUtil.log(new StringBuilder().append("SDK初始化接口返回数据statuscode:").append(statusCode).append(" msg:").append(msg).toString
                ());
        // Any other status is only logged, so the game receives no login result from this path.
        switch (statusCode) {
            case 100:
                LogUtil.log("chushihuachengg");
                this.channel.sdkLogin(this.channel.activity);
                break;
            default:
                break;
        }
        return;
    }
}
