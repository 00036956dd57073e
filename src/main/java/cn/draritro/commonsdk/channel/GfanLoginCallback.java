/*
 * Receives the result of a Gfan sign-in: it stores the user on the shared GfanChannel and reports
 * success with the user's id and name, or reports -1 when there is an error or a null user.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.mappn.sdk.uc.GfanUCCallback;
import com.mappn.sdk.uc.User;

class GfanLoginCallback implements GfanUCCallback {
	final GfanChannel gfanHelper;

	GfanLoginCallback(GfanChannel helper) {
		gfanHelper = helper;
	}

	@Override
	public void onError(int err) {
		gfanHelper.sendCallbackResult(-1);
	}

	@Override
	public void onSuccess(User user, int status) {
		if (user == null) {
			gfanHelper.sendCallbackResult(-1);
			return;
		}
		gfanHelper.user = user;
		SdkCallbackUtil.loginSuccess(gfanHelper.getActivity(), user.getUid() + "", user.getUserName() + "", "gfan",
				gfanHelper.getCallBack());
	}
}
