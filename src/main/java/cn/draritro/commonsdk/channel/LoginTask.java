/*
 * Verifies a login against the game server without blocking the UI thread. onPreExecute shows a
 * cancelable progress dialog. doInBackground starts the timeout thread and posts the account with
 * an MD5 of account plus app key. onPostExecute passes the reply to onVerified, which reports to
 * the channel handler as a Message whose obj is "ok" or "err".
 */
package cn.draritro.commonsdk.channel;

import android.os.AsyncTask;
import android.os.Message;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.util.DialogHelper;
import cn.draritro.commonsdk.util.Md5Util;
import cn.draritro.commonsdk.util.PayResultToast;

import com.sandglass.game.SGGameProxy;

import org.json.JSONObject;

class LoginTask extends AsyncTask<Void, Void, String> {
	final LinyouSdkAdapter channel;
	private String account;

	public LoginTask(LinyouSdkAdapter channel, String account) {
		this.channel = channel;
		this.account = account;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is stored on the channel so that VerifyTimeoutTask and onVerified can close
		// it through channel.dialog, and cancelling it cancels this task through
		// CancelVerifyListener.
		channel.dialog = DialogHelper
				.showProgressDialog(LinyouSdkAdapter.currentActivity, "账号验证", "正在请求服务器验证...",
						new CancelVerifyListener(this));
	}

	@Override
	protected String doInBackground(Void... params) {
		String content = null;
		try {
			Thread t = new Thread(new VerifyTimeoutTask(this));
			t.start();
			String code = Md5Util.md5(account + channel.appKey);
			content = ServerApi.getInstance(LinyouSdkAdapter.currentActivity).verifyAccount(
					channel.serverUrl, account, code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null is returned when the request throws, and onVerified treats that as a failed
		// verification.
		return content;
	}

	@Override
	protected void onPostExecute(String result) {
		onVerified(result);
	}

	protected void onVerified(String content) {
		super.onPostExecute(content);
		if (channel.dialog != null) {
			if (channel.dialog.isShowing()) {
				channel.dialog.cancel();
			}
		}
		// msg starts as "err" and becomes "ok" only when errno is 1000; a JSON parse error shows
		// the toast and sends the "err" message.
		Message msg = new Message();
		msg.obj = "err";
		if (content == null) {
			channel.loginHandler.sendMessage(msg);
			PayResultToast.show(LinyouSdkAdapter.currentActivity, "验证失败，请重新登陆");
			return;
		}

		try {
			JSONObject json = new JSONObject(content);
			int errno = json.getInt("errno");
			if (errno == 1000) {
				json = json.getJSONObject("data");
				LinyouSdkAdapter.userId = json.getString("uid");
				SGGameProxy.instance().setUid(LinyouSdkAdapter.userId);
				SGGameProxy.instance().setUName(LinyouSdkAdapter.userId);
				
				channel.initServer();
				
				msg.obj = "ok";
				channel.loginHandler.sendMessage(msg);
			} else {
				channel.loginHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			channel.loginHandler.sendMessage(msg);
			PayResultToast.show(LinyouSdkAdapter.currentActivity, "验证失败，请重新登陆");
		}
	}

}
