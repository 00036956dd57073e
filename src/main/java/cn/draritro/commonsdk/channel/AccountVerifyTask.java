/*
 * Verifies the SDK session id against the server in the background. onPreExecute shows a progress
 * dialog, stores it on the adapter and gives it a VerifyCancelListener for this task.
 * doInBackground starts a 10-second timeout thread, then calls verifySid. onPostExecute closes the
 * dialog and parses the JSON reply. On success it sets the adapter's static uid and logged flag
 * and reports login success; otherwise it notifies -1 and shows a toast.
 */
package cn.draritro.commonsdk.channel;

import android.os.AsyncTask;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.util.DialogHelper;
import cn.draritro.commonsdk.util.PayResultToast;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AccountVerifyTask extends AsyncTask<Void, Void, String> {
	final UcSdkAdapter owner;
	private String sid;

	public AccountVerifyTask(UcSdkAdapter adapter, String sid2) {
		this.owner = adapter;
		this.sid = sid2;
	}

	protected String verifyAccount(Void... params) {
		String str = null;
		try {
			new Thread(new UcVerifyTimeoutTask(this)).start();
			// Any exception leaves str null, and onVerifyResult treats null as a failed
			// verification.
			str = ServerApi.getInstance(owner.getActivity()).verifySid(this.sid, owner.getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	@Override
	protected String doInBackground(Void... params) {
		return verifyAccount(params);
	}

	protected void onVerifyResult(String result) {
		super.onPostExecute(result);
		if (owner.getDialog() != null && owner.getDialog().isShowing()) {
			owner.getDialog().cancel();
		}
		if (result == null) {
			owner.notifyCallback(-1);
			PayResultToast.show(owner.getActivity(), "验证失败，请重新登陆");
		} else {
			try {
				JSONObject object = new JSONObject(result);
				int state = object.getJSONObject("state").getInt("code");
				// Only state.code 1 counts as success. Any other code shows the server's own
				// state.msg.
				if (state != 1) {
					owner.notifyCallback(-1);
					PayResultToast.show(owner.getActivity(), object.getJSONObject("state").getString("msg"));
				} else {

					// PhoneInfoUtil.isNewGame decides which data field becomes the uid: accountId
					// when it is true, ucid otherwise.
					if (PhoneInfoUtil.isNewGame(owner.getActivity())) {
						UcSdkAdapter.uid = object.getJSONObject("data").getString("accountId");
					} else {
						UcSdkAdapter.uid = object.getJSONObject("data").getString("ucid");
					}
					String nick = object.getJSONObject("data").getString("nickName");
					owner.logged = true;

					SdkCallbackUtil.loginSuccess(owner.getActivity(),UcSdkAdapter.getUid(), nick, "uc", owner.getCallBack());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				owner.notifyCallback(-1);
				PayResultToast.show(owner.getActivity(), "验证失败，请重新登陆");
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		onVerifyResult(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		owner.dialog = DialogHelper.showProgressDialog(owner.getActivity(), "账号验证", "正在请求服务器验证...", new VerifyCancelListener(
		this));
	}

}
