/*
 * Turns the 4399 login result into a common SDK login success or failure, after logging the status
 * message together with the user.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

class OperateLoginListener implements OperateCenter.OnLoginFinishedListener {

    final Operate4399Adapter sdk;

    OperateLoginListener(Operate4399Adapter sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onLoginFinished(boolean isLoggedIn, int statusCode, User userInfo) {
        String msg = OperateCenter.getResultMsg(statusCode) + ": " + userInfo;

        LogUtil.log(msg + "");

        // On success the uid is saved on the adapter before reporting, and userInfo must then be
        // non-null; every failure is reported with code -1.
        if (isLoggedIn) {
            sdk.uid = userInfo.getUid();
            SdkCallbackUtil.loginSuccess(sdk.activity, sdk.uid, userInfo.getNick() + "", "4399", sdk.callBack);
        } else {
            SdkCallbackUtil.loginFailed(sdk.activity, sdk.callBack, -1);
        }
    }
}
