/*
 * Receives the login panel callbacks of the user SDK and turns them into the shared callback's
 * results. Errors become loginOnFinish with -1. A successful login first stores the account on the
 * owning adapter, then the login result is sent on.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.appchina.model.ErrorMsg;
import com.appchina.model.LoginErrorMsg;
import com.appchina.usersdk.Account;
import com.appchina.usersdk.CallBackListener;

/**
 * 应用汇登录监听器
 *
 */
class AppChinaLoginListener extends CallBackListener {
    final YyhuiSdkAdapter owner;

    AppChinaLoginListener(YyhuiSdkAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Activity activity, ErrorMsg error) {
        owner.callBack.loginOnFinish(" 登陆失败 ", -1);
    }

    @Override
    public void onLoginError(Activity activity, LoginErrorMsg error) {
        // Statuses 100, 201 and 202 get their own message; any other login error reports a general
        // failure to the callback.
        if (error.status == 100) {
            //用户关闭了登录面板
            owner.callBack.loginOnFinish("用户关闭登录界面", -1);
        } else if (error.status == 201) {
            //app_id为空
            owner.callBack.loginOnFinish("app_id为空", -1);
        } else if (error.status == 202) {
            //app_key为空
            owner.callBack.loginOnFinish(" app_key为空 ", -1);
        } else {
            owner.callBack.loginOnFinish(" 登陆失败 ", -1);
        }
    }

    @Override
    public void onLoginSuccess(Activity activity, Account account) {
        LogUtil.log("userid--" + account.userId + "---开放用户名" + account.openName);
        // uid and appSecret must be set before the login result is sent, because it reads them back
        // from the adapter.
        YyhuiSdkAdapter.uid = (account.userId+"");
        owner.appSecret = account.openName;
        LogUtil.log("登陆成功--");
        activity.finish();
        SdkCallbackUtil.loginSuccess(owner.activity, YyhuiSdkAdapter.uid, owner.appSecret, "yyhui", owner.callBack);
    }

}
