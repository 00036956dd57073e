/*
 * Completes an account switch: once FHSDK reports logout state 0, login restarts with the saved
 * login info; other states end the switch with no callback.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.fh.gameplus.FHSDK;

import java.util.Map;

class RelogCallback implements FHSDK.Callback {
	private FhSdkImpl at;
	private CommonSdkLoginInfo loginInfo;
	RelogCallback(FhSdkImpl fhSdkImpl, CommonSdkLoginInfo loginInfo) {
		this.at = fhSdkImpl;
		this.loginInfo = loginInfo;
	}
	
	@Override
	public void callback(int state, String message, Map<String, String> extend) {
		if ("0".equals(state+"")) {
			//logout success,start login
			at.login(at.activity, loginInfo);
		}
	}

}
