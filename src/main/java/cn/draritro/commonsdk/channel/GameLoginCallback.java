/*
 * Handles Game2324Manager's login result for Game2324Sdk and stores the openId as the shared uid
 * on success.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.jiubang.game2324.LoginCallBack;

class GameLoginCallback extends LoginCallBack {
    final Activity activity;
    final Game2324Sdk owner;

    GameLoginCallback(Game2324Sdk game2324, Activity activity) {
        this.owner = game2324;
        this.activity = activity;
    }

    @Override
    public void callback(int errorCode, String openId, String refreshToken) {

        // Code 1 is success, reported with channel tag "3g". uid is stored before success is
        // reported, so a listener that charges at once finds it set. Other codes go through
        // notifyLoginFailure.
        if (errorCode == 1) {
            Game2324Sdk.uid = openId;
            SdkCallbackUtil.loginSuccess(activity, openId, "", "3g", owner.callback);
        } else {
            owner.notifyLoginFailure();
        }
    }
}
