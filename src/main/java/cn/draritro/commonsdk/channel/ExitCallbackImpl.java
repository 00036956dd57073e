/*
 * Relays the channel exit result to the owner's callback, passing code 0 through and reporting
 * every other code as 2.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.sdk.api.ExitCallBack;

class ExitCallbackImpl implements ExitCallBack{

	private ChannelSdk owner;

	ExitCallbackImpl(ChannelSdk channelSdk) {
		owner = channelSdk;
	}

	@Override
	public void onFinish(String msg, int resultCode) {
		if (resultCode == 0) {
			owner.callBack.exitViewOnFinish(msg, 0);
		}else{
			owner.callBack.exitViewOnFinish(msg, 2);
		}
		
	}

}
