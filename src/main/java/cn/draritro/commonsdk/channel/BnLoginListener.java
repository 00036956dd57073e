/*
 * Turns Baina SDK login and payment callbacks into the common callback codes of its BnChannel:
 * login cancel becomes a login failure with -1, payment success becomes 0, payment failure -1 and
 * payment cancel -2.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.baina.sdk.OnBNSDKListener;
import com.baina.sdk.entity.BNSDKOrderResult;

class BnLoginListener implements OnBNSDKListener {
	final BnChannel owner;

	BnLoginListener(BnChannel channel) {
		owner = channel;
	}

	public void OnLoginCancel() {
		//登录取消
		owner.notifyResult(-1);
	}

	public void OnLoginFinish(int amount, String extra, String token) {
		// The int parameter named amount is kept as the user id string, which getChargeMsg and the
		// report task later require.
		owner.userId = amount+"";
		SdkCallbackUtil.loginSuccess(owner.activity, amount+"", token, "bn", owner.callBack);
	}

	public void OnOrderApply(String orderInfo) {
	}

	public void OnOrderCancel(String orderInfo) {
		//支付取消
		SdkCallbackUtil.chargeResult(owner.callBack, -2);
	}
	
	public void OnOrderFinish(int ret, BNSDKOrderResult result) {
		LogUtil.log("SDK回调： 订单支付结束");
        LogUtil.log("返回码："+ret+" (100=成功，199=错误)");
        if(null != result) {
            LogUtil.log("订单号："+result.getOrderNo());
            LogUtil.log("支付方式："+String.valueOf(result.getPayBy()));
            int amount = result.getAmount();
            LogUtil.log("金额："+amount);
            LogUtil.log("信息："+result.getMsg());
        }
        // Only return code 100 counts as paid; every other code, e.g. 199, is reported as -1.
        if (ret == 100) {
            SdkCallbackUtil.chargeResult(owner.callBack, 0);
        } else {
            SdkCallbackUtil.chargeResult(owner.callBack, -1);
        }
	}

}
