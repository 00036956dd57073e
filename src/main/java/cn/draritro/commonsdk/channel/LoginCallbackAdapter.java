/*
 * Receives results from the _65PayManager login dialog and reports them through ApkUpdater's
 * static callback: 2 for the back key, -1 for failure.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.android.fanyue.sdk.apiinterface.LoginCallBack;
import com.android.fanyue.sdk.manage._65PayManager;
import com.android.fanyue.sdk.model.UserModel;

class LoginCallbackAdapter implements LoginCallBack {
    final ApkUpdater owner;

    LoginCallbackAdapter(ApkUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void backKey(String uid) {
        System.out.println("返回键：" + uid);
        owner.sendCallbackResult(2);
    }

    @Override
    public void loginFaile(String arg0) {
        LogUtil.log(arg0 + "");
        owner.sendCallbackResult(-1);
    }

    @Override
    public void loginSuccess(UserModel user) {
        LogUtil.log(user.toString() + "");
        // Storing uid enables order requests in getChargeMsg and role data reporting in
        // Sdk65ExtendDataTask.
        owner.uid = user.getUid();
        SdkCallbackUtil.loginSuccess(owner.activity, user.getUid() + "", "", "65", ApkUpdater.callBack);
        // owner.activity is the Activity last given to login; the float button is handed this
        // same callback.
        _65PayManager.getInstance().creatFloatButton(
                owner.activity, true, 1, 0.5f, owner.loginCallBack);
        //启动浮标
    }
}
