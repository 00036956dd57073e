/*
 * Receives PaySdk's result for a normal login and forwards it through the adapter's callback. Any
 * error or failure becomes a -1 login failure. On success it stores mid in the adapter's static
 * uid, which later orders and reports need.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sjwyx.app.paysdk.event.CallbackListener;

class SyzjLoginListener implements CallbackListener{
	final SyzjSdkAdapter adapter;
	SyzjLoginListener(SyzjSdkAdapter hbSdkAdapter) {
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
        SyzjSdkAdapter.uid = mid+"";
		SdkCallbackUtil.loginSuccess(adapter.activity, ""+mid, account, "syzj", adapter.callBack);
	}
}
