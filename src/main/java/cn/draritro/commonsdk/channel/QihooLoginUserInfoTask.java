/*
 * Fetches the logged-in user's profile off the main thread for QihooLoginChannel and hands it back
 * on the main thread. doInBackground asks ServerApi for the user info and parses the reply into a
 * QihooUserInfo. onPostExecute closes the channel's progress dialog, then either passes the id and
 * name to the login callback and starts the anti-addiction query, or shows a failure toast.
 */
package cn.draritro.commonsdk.channel;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

/**
 * 获取登录的用户信息
 */
class QihooLoginUserInfoTask extends AsyncTask<Void, Void, QihooUserInfo> {

	final QihooLoginChannel channel;
	private Context context;
	private String token;

	public QihooLoginUserInfoTask(QihooLoginChannel channel, Context context, String token) {
		this.channel = channel;
		this.context = context;
		this.token = token;
	}

	/**
	 * 子线程，获取用户信息
	 */
	@Override
	protected QihooUserInfo doInBackground(Void... params) {

		// The request is keyed by channel.accessToken, so the channel must have set that field
		// before execute() is called.
		return QihooUserInfo.parseJson(ServerApi.getInstance(context).getUserInfo(channel.accessToken));
	}

	@Override
	protected void onPostExecute(QihooUserInfo userInfo) {
		super.onPostExecute(userInfo);

		// The dialog is closed first so it goes away whether the lookup succeeded or not.
		if (channel.loadingDialog != null && channel.loadingDialog.isShowing()) {
			channel.loadingDialog.dismiss();
		}
		// A null result and one that fails isValid() both end in the toast, and no failure
		// callback is sent in that case.
		if (userInfo != null && userInfo.isValid()) {
			SdkCallbackUtil.loginSuccess(channel.activity,
					userInfo.getId(), userInfo.getName(), "360socialdata",
					channel.callback);
			channel.queryAntiAddiction(channel.accessToken, userInfo);
		} else {
			Toast.makeText(channel.activity,
					"从应用服务器获取用户信息失败", Toast.LENGTH_LONG).show();
		}
	}
}
