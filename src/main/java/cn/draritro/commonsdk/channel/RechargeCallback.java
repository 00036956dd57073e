/*
 * Turns a recharge status from the payment SDK into a charge result on the host channel's
 * callback: status 100 sends 0 and status 101 sends -2.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.tmgame.TMCallBackListener;
import com.tmgame.utils.TMLogger;

class RechargeCallback implements TMCallBackListener {
    
    final TianWanChannel host;
    
    RechargeCallback(TianWanChannel tianWanChannel) {
    	this.host = tianWanChannel;
    }
    
	/**
	 * 天玩调用充值的回调</br>
	 * @param statusCode 充值回调状态<br>
	 * @param desc 描述<br>
	 */
	@Override
	public void callback(int statusCode, String desc) {
		TMLogger.d(this.getClass(),"充值返回值statuscode:"+statusCode);
		// Any other status is only logged, and no charge result is sent for it.
		if(statusCode == 100){
			SdkCallbackUtil.chargeResult(host.callBack, 0);
			LogUtil.log("充值成功");
		}
		else if(statusCode == 101){
			SdkCallbackUtil.chargeResult(host.callBack, -2);
			LogUtil.log("充值失败");
		}
	}
}
