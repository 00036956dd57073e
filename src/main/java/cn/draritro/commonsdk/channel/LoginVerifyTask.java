/*
 * Checks a Lenovo login token with the game server. onPreExecute shows a cancellable progress
 * dialog. doInBackground calls verifyLoginToken off the UI thread. onPostExecute closes the dialog
 * and reports either success with the returned uid or failure. Cancelling the dialog cancels the
 * task.
 */
package cn.draritro.commonsdk.channel;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.util.DialogHelper;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

class LoginVerifyTask extends AsyncTask {
    final LenovoSdkAdapter adapter;
    private Dialog dialog;
    private String token;

	public LoginVerifyTask(LenovoSdkAdapter lenovoSdkAdapter, String token) {
		super();
		adapter = lenovoSdkAdapter;
		this.token = token;
	}

	/**
	 * Returns the server's answer, which handleVerifyResult treats as the uid. An empty or null
	 * value counts as a rejected token.
	 */
	protected String verifyToken(Void... params) {
		return ServerApi.getInstance(adapter.activity).verifyLoginToken(
				this.token);
	}

	protected void handleVerifyResult(String uid) {
		super.onPostExecute(uid);
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		if (TextUtils.isEmpty(uid)) {
			adapter.notifyLoginFailed();
		} else {
			// Writes the adapter's static userId, which getChargeMsg and ExtendDataTask read
			// afterwards.
			adapter.userId = uid;
			SdkCallbackUtil.loginSuccess(adapter.activity, uid, "",
					LenovoSdkAdapter.channelId, adapter.callBack);
		}
	}

	@Override
	protected Object doInBackground(Object params[]) {
		// Casts the raw Object array to Void[]. AuthCallback calls execute with an empty Void
		// array, so the cast holds.
		return verifyToken((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		// AsyncTask skips this after the task is cancelled through the dialog, so in that case
		// neither success nor failure is reported.
		handleVerifyResult((String) obj);// 校验token的返回值
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = DialogHelper.showProgressDialog(adapter.activity, "账号验证", "正在请求服务器验证...", new DialogCancelListener(this));
	}



}
