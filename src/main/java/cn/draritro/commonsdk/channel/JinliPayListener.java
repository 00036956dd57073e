/*
 * Handles the Jinli UI result the same way as the login listener: cancel reports 2 and an error
 * reports -1. Completion stores pid and u statically on JinliHelper and then calls
 * SdkCallbackUtil.loginSuccess.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.gionee.gsp.service.account.sdk.listener.IGnUiListener;

import org.json.JSONException;
import org.json.JSONObject;

class JinliPayListener implements IGnUiListener {
	final JinliHelper jinliHelper;

	JinliPayListener(JinliHelper j) {
		jinliHelper = j;
	}

	@Override
	public void onCancel() {
		jinliHelper.sendCallbackResult(2);
	}

	@Override
	public void onComplete(JSONObject result) {
		try {
			JinliHelper.pid = (String) result.get("pid");
			JinliHelper.userId = (String) result.get("u");
			String asValue = (String) result.get("as");
			String tnValue = (String) result.get("tn");
			String userName = (String) result.get("na");
			SdkCallbackUtil.loginSuccess(jinliHelper.getActivity(), JinliHelper.getUid(), userName, "jinli",
					jinliHelper.getCallBack());
		} catch (JSONException e) {
			// If pid, u, as, tn or na is absent, get throws and the exception is only printed,
			// which leaves the caller with no result.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Exception e) {
		jinliHelper.sendCallbackResult(-1);
	}
}
