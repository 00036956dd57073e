/*
 * Maps the FHSDK logout state to the stored callback: state 0 reports success with 0, any other
 * state reports failure with -1.
 */
package cn.draritro.commonsdk.channel;

import com.fh.gameplus.FHSDK;

import java.util.Map;

class LogoutCallback implements FHSDK.Callback{
	private FhSdkImpl at;

	LogoutCallback(FhSdkImpl fhSdkImpl) {
		this.at = fhSdkImpl;
	}

	@Override
	public void callback(int state, String message, Map<String, String> extend) {
		if ("0".equals(state+"")) {
			at.callback.logoutOnFinish("注销成功", 0);
		}else{
			at.callback.logoutOnFinish("注销失败", -1);
		}

	}

}
