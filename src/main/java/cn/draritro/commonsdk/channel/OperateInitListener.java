/*
 * Turns 4399 OperateCenter global events into common SDK callbacks: init completion, account
 * switches and logouts. The init result goes through the callback handed to the constructor. Login
 * and relogin results go through the adapter's own callBack. A successful init or switch first
 * stores the user's uid on the adapter, so later adapter calls see the current user.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

class OperateInitListener implements OperateCenter.OnInitGloabListener {

    final Operate4399Adapter sdk;
    final CommonSdkCallBack callback;

    OperateInitListener(Operate4399Adapter sdk, CommonSdkCallBack callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onInitFinished(boolean success, User user) {
        callback.initOnFinish("初始化成功", 0);
        // user is read only when success is true, so it must be non-null then; a null nick is
        // passed on as the text "null".
        if (success) {
            sdk.uid = user.getUid();
            SdkCallbackUtil.loginSuccess(sdk.activity, sdk.uid, user.getNick() + "", "4399", sdk.callBack);
        }

        assert success == sdk.operateCenter.isLogin();
    }

    @Override
    public void onSwitchUserAccountFinished(User u) {
        // A null user or an empty uid is reported as a relogin with result 0 and leaves sdk.uid
        // unchanged.
        if (u == null || TextUtils.isEmpty(u.getUid())) {
            sdk.callBack.ReloginOnFinish("切换账号", 0);
            return;
        }

        sdk.uid = u.getUid();
        SdkCallbackUtil.loginSuccess(sdk.activity, sdk.uid, u.getNick() + "", "4399", sdk.callBack);
    }

    @Override
    public void onUserAccountLogout(boolean success, int state) {
        sdk.callBack.ReloginOnFinish("注销账号", 0);
    }
}
