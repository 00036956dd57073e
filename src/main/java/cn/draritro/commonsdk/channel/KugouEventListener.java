/*
 * Dispatches Kugou platform events by numeric code to KugouSdkCore and to the game callback. On
 * login success (1) it stores the user on the core and shows the welcome dialog. It then sends the
 * nickname to the platform, records the user name and reports success. Login failure (2) and
 * logout (6) are forwarded to the core, and an account switch (3) reports relogin code 4. The
 * remaining codes only log or show toasts.
 */
package cn.draritro.commonsdk.channel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.kugou.game.sdk.api.common.OnPlatformEventListener;
import com.kugou.game.sdk.api.common.User;
import com.kugou.game.sdk.api.online.KGPlatform;

class KugouEventListener implements OnPlatformEventListener{

    final KugouSdkCore core;

    private Context context;

   public KugouEventListener(KugouSdkCore core, Context context){
        this.core = core;
        this.context = context;
    }
	@Override
	public void onEventOccur(int event, Bundle extras) {
		switch (event) {
		case 1:// 登录成功
			// For code 1 the platform puts the User in the bundle under extra_user, and it is kept
			// on the core.
			User user = (User) extras.getSerializable("extra_user");
			core.user = user;
            KGPlatform.showWelcomeDialog(KugouSdkCore.getActivity(core));
			String nickName = KugouSdkCore.getUserInfo(core).getNickName();
			KGPlatform.sendEnterGameStatics(nickName, 1);
            KGPlatform.notifyGameInfoChanged(nickName, 2);
            core.onLoginSuccess();

			KugouSdkCore.userName = KugouSdkCore.getUserInfo(core).getUserName();
			// Passes the channel id and the nickname in the positions where JrttLoginCallback
			// passes its user id and session token.
			SdkCallbackUtil.loginSuccess(KugouSdkCore.getActivity(core), KugouSdkCore.getChannelId(),
					nickName, "kugou", KugouSdkCore.getCallBack(core));
			break;
		case 2:// 登录失败
			String errorMsg = extras.getString("extra_error_message");
			System.out.println("用户登入失败："+errorMsg);
			core.onLoginFail();
			break;
		case 3:// 切换账号成功
			Log.d("demo", "切换账号成功");
			CommonSdkCallBack callBack = KugouSdkCore.getCallBack(core);
			// Relogin is reported with code 4, where the Huawei receiver uses 0.
			callBack.ReloginOnFinish("切换账号成功", 4);
			break;
		case 4:
			Log.d("demo", "即将重启游戏");
			break;
		case 5:// 注册成功
			// Toasts use the context given at construction.
			Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
			break;
		case 6:
			core.onLogout();
			break;
		case 7:// 退出sdk回到游戏
			// The current user is fetched here only to choose the toast text.
			User userCheck = KGPlatform.getCurrentUser();
			if (userCheck == null) {
				Toast.makeText(context, "退出sdk回到游戏(还未登录)", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "退出sdk回到游戏", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

}
