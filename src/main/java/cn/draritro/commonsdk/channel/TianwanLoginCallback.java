/*
 * Handles the TMGame login result. Status 100 shows a toast, copies the login name and key from
 * the SDK's client info into the channel and starts its login worker; any other status reports
 * login failure with -1.
 */
package cn.draritro.commonsdk.channel;

import android.widget.Toast;

import cn.draritro.commonsdk.util.LogUtil;

import com.tmgame.TMCallBackListener;
import com.tmgame.TMGameSDK;
import com.tmgame.utils.TMLogger;

class TianwanLoginCallback implements TMCallBackListener {
    final TianWanChannel channel;

    TianwanLoginCallback(TianWanChannel channel) {
        super();
        this.channel = channel;
        return;
    }

    public void callback(int statusCode, String msg) {
        TMLogger.d(this.getClass(), new StringBuilder().append("登录返回数据statuscode:").append(statusCode).toString());
        if (statusCode == 100) {
            // The literal 1 is the duration argument of Toast.makeText, the value of
            // Toast.LENGTH_LONG.
            Toast.makeText(this.channel.activity, "登陆成功", Toast.LENGTH_LONG).show();
            this.channel.loginName = TMGameSDK.defaultSDK().getClientInfo().getLoginName();
            this.channel.loginKey = TMGameSDK.defaultSDK().getClientInfo().getLoginKey();
            LogUtil.log(new StringBuilder().append("获得登录用户名:").append(this.channel.loginName).append(" 登陆令牌:")
                    .append(this.channel.loginKey).toString());
            this.channel.startWorker();
        } else {
            this.channel.notifyLoginFailed();
        }
        return;
    }
}
