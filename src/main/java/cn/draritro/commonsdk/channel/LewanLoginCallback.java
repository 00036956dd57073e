package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.lewanduo.sdk.view.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

public class LewanLoginCallback implements LoginView.LoginStateInfo {
	
	final LewanSdk owner;
	public LewanLoginCallback(LewanSdk owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginCancel() {
		LogUtil.log("登录取消");
		SdkCallbackUtil.loginFailed(owner.activity, owner.callBack, 2);
	}

	@Override
	public void onLoginFailed(String arg0) {
		SdkCallbackUtil.loginFailed(owner.activity, owner.callBack, -1);
		LogUtil.log("登录失败回调,错误信息="+arg0);
	}

	@Override
	public void onLoginSuccess(String arg0) {
		// 返回数据含密码和 token，不写入日志
		LogUtil.log("登录成功回调");
		try {
			JSONObject json = new JSONObject(arg0);
			owner.code = json.getString("code");
			owner.userId = json.getString("userId");
			json.getString("userName");
			owner.registerTime = json.getString("registTime");
			owner.password = json.getString("password");
			String token = json.getString("token");
			owner.channelId = json.getString("channelId");
			owner.verifyToken(token);
		} catch (JSONException e) {
			SdkCallbackUtil.loginFailed(owner.activity, owner.callBack, -1);
		}

	}

}
