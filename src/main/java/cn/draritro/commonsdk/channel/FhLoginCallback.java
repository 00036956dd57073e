package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.fh.gameplus.FHSDK;

import java.util.Map;

class FhLoginCallback implements FHSDK.Callback {
	private FhSdkImpl owner;

	FhLoginCallback(FhSdkImpl at) {
		this.owner = at;
	}

	@Override
	public void callback(int state, String message, Map<String, String> extend) {
		LogUtil.log(message + "", "Login message");
		if ("0".equals(state + "")) {
			LogUtil.log("userid=" + extend.get("userid"));
			owner.userId = extend.get("userid") + "";
			owner.ticket = extend.get("ticket") + "";

			SdkCallbackUtil.loginSuccess(owner.activity, owner.userId, "", "doudou",
					owner.callback);
		}

		if (("-10869608").equals(state + "")) {
			owner.notifyLoginResult(-1);
		}

		if (("-100").equals(state + "")) {
			owner.notifyLoginResult(2);
		}
	}
}
