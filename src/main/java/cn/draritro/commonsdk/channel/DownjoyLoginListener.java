/*
 * Receives Downjoy login-dialog results for a DownjoySdk and forwards them to its callback. A
 * successful login stores the member id in the static DownjoySdk.uid and reports the login. A
 * login error reports failure, and an account switch from the float icon reports a relogin with
 * code 0. Each override calls its super method first.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

class DownjoyLoginListener extends CallbackListener{
    
DownjoySdk owner;
    
    DownjoyLoginListener(DownjoySdk downjoySdk){
    	this.owner = downjoySdk;
    }
    
    @Override
    public void onSwitchAccountAndRestart() {
        super.onSwitchAccountAndRestart();
        owner.callBack.ReloginOnFinish("浮标切换账号", 0);
    }
    
    @Override
    public void onError(Error error) {
        super.onError(error);
        LogUtil.log("error message ==" + error.getMessage(), "sdk error");
    }

    @Override
    public void onLoginError(DownjoyError error) {
        super.onLoginError(error);
        owner.notifyLoginFailed();
    }

    /**
     * 登录成功回调
     *
     * @param extra 登录信息，包含用户id，用户名
     */
    @Override
    public void onLoginSuccess(Bundle extra) {
        super.onLoginSuccess(extra);
        String mid = extra.getString("dj_mid");
        String userName = extra.getString("dj_username");
        /*最近一次登陆的accessToken*/
        extra.getString("dj_token");
		// getChargeMsg reads this static uid, so orders can only be created after a successful
		// login here.
		DownjoySdk.uid = mid;
		
		SdkCallbackUtil.loginSuccess(owner.activity, mid, userName, "dangle", owner.callBack);
    }
}
