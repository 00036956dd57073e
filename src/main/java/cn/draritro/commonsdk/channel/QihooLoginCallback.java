/*
 * Handles the login result from Matrix for QihooLoginChannel. Unless handleErrno consumes the
 * result, it extracts the access token, replaces any running verify task with a new QihooLoginUserInfoTask
 * and shows a cancellable progress dialog wired to LoginCancelListener.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;
import android.widget.Toast;

import cn.draritro.commonsdk.util.DialogHelper;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class QihooLoginCallback implements IDispatcherCallback {
    final QihooLoginChannel channel;

    QihooLoginCallback(QihooLoginChannel qihooLoginChannel) {
        this.channel = qihooLoginChannel;
    }

    @Override // com.qihoo.gamecenter.sdk.common.IDispatcherCallback
    public void onFinished(String str) {
        if (!this.channel.handleErrno(str)) {
            this.channel.userInfo = this.channel.parseUserInfo(str);
            this.channel.accessToken = this.channel.parseAccessToken(str);
            if (!TextUtils.isEmpty(this.channel.accessToken)) {
                // Cancelling the old task first means only one verification, for the newest token,
                // is running.
                if (this.channel.loginVerifyTask != null) {
                    this.channel.loginVerifyTask.cancel(true);
                }
                this.channel.loginVerifyTask = new QihooLoginUserInfoTask(this.channel, this.channel.activity, this.channel.accessToken);
                this.channel.loginVerifyTask.execute(new Void[0]);
                this.channel.loadingDialog = DialogHelper.showProgressDialog(this.channel.activity, "登录验证", "正在请求应用服务器,请稍候……", new LoginCancelListener(this));
                return;
            }
            // A missing token only shows a toast; no result reaches the game's callback from here.
            Toast.makeText(this.channel.activity, "get access_token failed!", Toast.LENGTH_LONG).show();
        }
    }
}
