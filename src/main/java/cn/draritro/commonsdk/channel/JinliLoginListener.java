/*
 * Handles the result of the Jinli account UI. Cancel reports 2 and an error reports -1. Completion
 * copies pid and u into JinliHelper's static fields, then reports login success with the name read
 * from na.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.gionee.gsp.service.account.sdk.listener.IGnUiListener;

import org.json.JSONException;
import org.json.JSONObject;

class JinliLoginListener implements IGnUiListener {
	final JinliHelper jinliHelper;

	JinliLoginListener(JinliHelper helper) {
		jinliHelper = helper;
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
			// A missing key makes get throw JSONException, which is only printed here, so no
			// result reaches the callback.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Exception e) {
		jinliHelper.sendCallbackResult(-1);
	}
}
