/*
 * Runs on the Looper of the thread that created XiaomiSdk. It turns message codes from the login
 * and pay listeners into calls on the stored CommonSdkCallBack. Messages 60000 and 90000 are
 * reported as 0, and 70000 and 80000 as -2.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

class XiaomiHandler extends Handler{
	final XiaomiSdk sdk;
	XiaomiHandler(XiaomiSdk sdk){
		super();
		this.sdk=sdk;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000://登录成功
			// A success message with no saved account is treated as a failed login.
			if(null!=XiaomiSdk.accountInfo){
				// Passes the uid as a string, the nickname and the channel tag "mi".
				SdkCallbackUtil.loginSuccess(sdk.activity, XiaomiSdk.accountInfo.getUid()+"", XiaomiSdk.accountInfo.getNikename(), "mi", sdk.callBack);
			}else{
				sdk.loginFailed();
			}
			break;
		case 70000:// 购买结果，回调 -2
			SdkCallbackUtil.chargeResult(sdk.callBack, -2);
			break;
		case 20000:// 登录失败
			sdk.loginFailed();
			break;
		case 90000:// 购买结果，回调 0
			SdkCallbackUtil.chargeResult(sdk.callBack, 0);
			break;
		case 60000:// 购买结果，回调 0
			SdkCallbackUtil.chargeResult(sdk.callBack, 0);
			break;
		case 80000:// 购买结果，回调 -2
			SdkCallbackUtil.chargeResult(sdk.callBack, -2);
			break;		
		// Neither XiaomiLoginListener nor XiaomiPayListener posts 30000 or 40000.
		case 30000:// 注销成功
			sdk.callBack.logoutOnFinish("注销成功", 0);
			break;
		case 40000:// 注销失败
			sdk.callBack.logoutOnFinish("注销失败", -1);
			break;

		default:
			break;
		}
	}

}
