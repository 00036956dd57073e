/*
 * Runnable that prepares and starts a Meizu payment on a worker thread. It posts the order JSON to
 * the server for a signature and stores sign and signType on the plugin. It then builds an
 * MzBuyInfo from the plugin's order fields plus orderId and the static uid, and calls payOnline
 * with a MeizuPayListener that reports the outcome.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import org.json.JSONObject;

class PayRequestTask implements Runnable {
	final GamesApiFiPlugin owner;
	/**
	 * Sent as a string to requestPaySign.
	 */
	final JSONObject orderJson;
	final String orderId;

	PayRequestTask(final GamesApiFiPlugin owner, final JSONObject orderJson, final String orderId) {
		this.owner = owner;
		this.orderJson = orderJson;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		// 在子线程中需要开一个线程Loop,否则会弹出Toast错误 java.lang.RuntimeException:
		// Can't create handler inside thread that has not called
		// Looper.prepare()
		// 主线程内不需要，因为主程序里面默认开启了Looper
		Looper.prepare();

		try {
			JSONObject jsonObject = new JSONObject(ServerApi.getInstance(
					owner.activity).requestPaySign(orderJson.toString()));

			int code = jsonObject.getInt("code");
			// The signature object arrives as a JSON string inside "value", so it is parsed a
			// second time; with any other code the owner's earlier sign and signType are left as
			// they were.
			if (code == 200) {
				String paraType1 = jsonObject.getString("value");
				JSONObject jsonObjectPayParams = new JSONObject(paraType1);

				owner.sign = jsonObjectPayParams.getString("sign");
				owner.signType = jsonObjectPayParams.getString("sign_type");

				LogUtil.log("sign--" + owner.sign);
			}

			// 构建计费参数
			owner.buyInfo = new MzBuyInfo().setBuyCount(owner.buyCount)
					.setCpUserInfo(owner.cpUserInfo)
					.setOrderAmount(owner.orderAmount).setOrderId(orderId)
					.setPerPrice(owner.perPrice)
					.setProductBody(owner.productBody)
					.setProductId(owner.productId)
					.setProductSubject(owner.productSubject)
					.setProductUnit(owner.productUnit).setSign(owner.sign)
					.setSignType(owner.signType)
					.setCreateTime(owner.createTime).setAppid(owner.appId)
					.setUserUid(GamesApiFiPlugin.uid).setPayType(owner.payType);

			LogUtil.log("----buyInfo" + owner.buyInfo.toString());

			MzGameCenterPlatform.payOnline(owner.activity, owner.buyInfo,
					new MeizuPayListener(this));
		}
		catch (Exception e) {
			// No answer, or one that is not the sign JSON: the charge fails.
			e.printStackTrace();
			SdkCallbackUtil.chargeResult(owner.callBack, -2);
		}

		Looper.loop();
	}
}
