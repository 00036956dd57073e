/*
 * Handles PaySdk's login result for switchAccount. It mirrors the normal login listener, but on
 * success it also resets the static loginTime to the moment login finished. The report task
 * therefore counts playtime from that moment rather than from when login began.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sjwyx.app.paysdk.event.CallbackListener;

class SyzjQuickLoginListener implements CallbackListener {
	final SyzjSdkAdapter adapter;
	SyzjQuickLoginListener(SyzjSdkAdapter hbSdkAdapter) {
		this.adapter = hbSdkAdapter;
	}
	public void onError(Bundle arg0) {
		adapter.onLoginFailed();
	}
	public void onFail(Bundle arg0) {
		adapter.onLoginFailed();
	}
	public void onSucc(Bundle bundle) {
        long mid = bundle.getLong("mid");
        String account = bundle.getString("account");
        LogUtil.log("厂商回调 登录成功,mid:" + mid + ",account:" + account);

		SdkCallbackUtil.loginSuccess(adapter.activity, mid+"", account, "syzj", adapter.callBack);
        SyzjSdkAdapter.loginTime = System.currentTimeMillis();
        SyzjSdkAdapter.uid = mid+"";
	}
}
