package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付回调处理
 **/
class HuaweiPayResultHandler extends Handler {

	final SdkCore core;

	HuaweiPayResultHandler(SdkCore core) {
		this.core = core;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.e(SdkCore.tag, "handleMessage  handleMessage");
		switch (msg.what) {
		case 1000:// 支付结果
			try {
				String result = (String) msg.obj;
				LogUtil.log("GET PAY RESULT " + result);
				JSONObject jsonObj = new JSONObject(result);

				String errCode = jsonObj.getString("returnCode");
				if (errCode.equals("0")) {
					String errMsg = jsonObj.getString("errMsg");
					if (errMsg.equals("success")) {
						String amount = jsonObj.getString("amount");
						String sign = jsonObj.getString("sign");
						String orderID = jsonObj.getString("orderID");
						String requestId = jsonObj.getString("requestId");
						String userName = jsonObj.getString("userName");
						String time = jsonObj.getString("time");
						Map<String, String> map = new HashMap<String, String>();
						map.put("userName", userName);
						map.put("orderID", orderID);
						map.put("amount", amount);
						map.put("errMsg", errMsg);
						map.put("time", time);
						map.put("requestId", requestId);

						CommonSdkCallBack callBack = core.callBack;
						SdkCallbackUtil.chargeResult(callBack, 0);
					}
				} else if (errCode.equals("30002")) {
					CommonSdkCallBack callBack = core.callBack;
					SdkCallbackUtil.chargeResult(callBack, -2);
				} else {
					CommonSdkCallBack callBack = core.callBack;
					SdkCallbackUtil.chargeResult(callBack, -2);
				}
			} catch (Exception e) {
				e.printStackTrace();
				SdkCallbackUtil.chargeResult(core.callBack, -2);
			}
			break;
		default:
			break;
		}
	}
}
