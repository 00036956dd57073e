package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LogUtil;

import com.fh.gameplus.FHSDK;

import java.util.Map;

class FhInitCallback implements FHSDK.Callback {
	private CommonSdkCallBack callback;
	private FhSdkImpl fhSdkImpl;
	FhInitCallback(FhSdkImpl fhSdkImpl, CommonSdkCallBack callBack) {
		this.callback = callBack;
		this.fhSdkImpl = fhSdkImpl;
	}
	@Override
    public void callback(int state, String message, Map<String, String> extend) {
		LogUtil.log(message + "", "InitSDK...");
		if ("0".equals(state+"")) {
			callback.initOnFinish("初始化成功", 0);
		}else{
			callback.initOnFinish("初始化失败", -1);
		}
    }

}
