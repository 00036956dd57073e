/*
 * Receives the iapppay login result. Code 0 stores the user id as the static IapppaySdk.uid (12345
 * becomes "12345") and the description as accessToken, then reports success with the token in the
 * user-name slot. Any other code reports failure -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.iapppay.mpay.ifmgr.IAccountExCallback;

class IapppayLoginCallback implements IAccountExCallback{
	
	IapppaySdk owner;
	IapppayLoginCallback(IapppaySdk iapppaySdk){
		this.owner = iapppaySdk;
	}
	@Override
	public void onCallBack(int code, String description,
			long userId) {

		if (code == 0) {//认证成功
			IapppaySdk.uid = userId+"";
			owner.accessToken = description;
			SdkCallbackUtil.loginSuccess(owner.activity, IapppaySdk.uid,owner.accessToken,"diyiqu", owner.callBack);
		} else if (code == 2) {
			SdkCallbackUtil.loginFailed(owner.activity, owner.callBack,-1);
		} else {
			SdkCallbackUtil.loginFailed(owner.activity, owner.callBack,-1);
		}
	
	}

	
}
