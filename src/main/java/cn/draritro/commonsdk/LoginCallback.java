package cn.draritro.commonsdk;

import cn.draritro.commonsdk.channel.MomoAdapter;

import com.immomo.gamesdk.api.LoginListener;

/**
 * 陌陌登录结果：成功时通过 MomoAdapter.startWebLogin 把用户交给游戏并关闭 MoMoActivity，
 * 失败时回调 -1。
 */
class LoginCallback implements LoginListener {

    final MoMoActivity activity;

    LoginCallback(MoMoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(String userId, String type) {
        MomoAdapter.startWebLogin(userId, type, MoMoActivity.callback);
        activity.finish();
    }

    @Override
    public void onLoginFailed(int errorCode) {
        activity.notifyLoginResult(-1);
    }
}
