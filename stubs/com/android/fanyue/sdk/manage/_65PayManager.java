/*
 * Stand-in for the 65 SDK's manager (vendor jar, not served by any registry). Init succeeds, the
 * login dialog lets the player in with a uid derived from the app, the update check finds no
 * update; pay and the float button show nothing.
 */
package com.android.fanyue.sdk.manage;

import android.app.Activity;
import android.content.Context;

import com.android.fanyue.sdk.apiinterface.ChangeUserCallBack;
import com.android.fanyue.sdk.apiinterface.InitCallBack;
import com.android.fanyue.sdk.apiinterface.LoginCallBack;
import com.android.fanyue.sdk.apiinterface.UpdateCallBack;
import com.android.fanyue.sdk.model.UserModel;

public class _65PayManager {
    private static final _65PayManager INSTANCE = new _65PayManager();

    public static _65PayManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String key, int orientation, InitCallBack initCallBack,
            ChangeUserCallBack changeUserCallBack) {
        initCallBack.initSuccess("ok");
    }

    public void loginDialog(Context context, LoginCallBack callBack) {
        callBack.loginSuccess(new UserModel("65_" + Math.abs(context.getPackageName().hashCode())));
    }

    public void gamePayMoney(Context context, String amount, String serverId, String desc, String extra) {
    }

    public void getServer(Context context, String serverId, String level, String serverName, String roleName) {
    }

    public void requestUpdateMsg(Context context, boolean force, UpdateCallBack callBack) {
        callBack.noUpdate();
    }

    public void creatFloatButton(Activity activity, boolean show, int position, float y, LoginCallBack callBack) {
    }

    public void hideFloatButton() {
    }

    public void clearSDKData() {
    }
}
