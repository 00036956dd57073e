/*
 * Listens for broadcasts and acts only on the gamebox account-switch action. When the status in
 * the extra bundle is 1, it reports a successful relogin with code 0 through the callback held by
 * the shared SdkCore. Other actions and statuses are only logged.
 */
package cn.draritro.commonsdk.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LogUtil;

import com.huawei.gamebox.buoy.sdk.util.DebugConfig;

class AccountChangeReceiver extends BroadcastReceiver {

	final SdkCore core;

	AccountChangeReceiver(SdkCore core) {
		this.core = core;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtil.log(SdkCore.tag, "onReceive action=" + action);
		if("com.huawei.gamebox.changeUserLogin".equals(action)) {
			Bundle bundle = intent.getBundleExtra("gamebox_extra_data");
			int value = bundle.getInt("gamebox_changeUserLogin");
			DebugConfig.d(SdkCore.tag, "onReceive value=" + value);
			// Only status 1 counts as a finished switch; any other value falls through with no
			// callback to the game.
			if(1 == value) {//切换账户成功
				CommonSdkCallBack callBack = this.core.callBack;
				callBack.ReloginOnFinish("切换成功", 0);
			}
		}
	}
}
