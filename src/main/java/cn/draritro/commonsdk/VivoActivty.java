package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.vivo.account.base.activity.PaymentActivity;

/**
 * vivo 支付：带 vivo 订单号和签名打开 vivo 支付界面，把结果交给游戏。requestId = 2 支付。
 */
public class VivoActivty extends Activity {
	public static CommonSdkCallBack callBack;
	private int requestId;

	private void startPay(CommonSdkChargeInfo info) {
		Intent intent = new Intent(this, PaymentActivity.class);
		intent.putExtra("appId", PhoneInfoUtil.getCPIDByString(this));
		intent.putExtra("transNo", info.getOrderId());
		intent.putExtra("signature", info.getVivoSign());
		intent.putExtra("productName", info.getProductName());
		intent.putExtra("price", info.getAmount());
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//支付
		if (requestCode == 0 && requestId == 2) {
			if (resultCode == RESULT_OK) {
				SdkCallbackUtil.chargeResult(callBack, 0);
			} else {
				SdkCallbackUtil.chargeResult(callBack, -2);
			}
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestId = getIntent().getIntExtra("requestId", 0);
		if (requestId == 2) {
			startPay((CommonSdkChargeInfo) getIntent().getSerializableExtra("info"));
		} else {
			finish();
		}
	}
}
