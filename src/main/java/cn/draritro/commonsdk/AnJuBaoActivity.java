/*
 * Bridges the common SDK to the AJB login and payment screens, for one request per launch.
 * onCreate reads the "requestId" extra (0 for login, also the default, and 1 for pay) and starts
 * the matching screen for a result. onActivityResult turns that result into calls on the static
 * callBack, then finishes. callBack must be set before launch.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.channel.GamesApiAjPlugin;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.AmountUtil;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.constant.SdkConfig;
import com.ajb.game.sdk.AuthorizationActivity;
import com.ajb.game.sdk.pay.PayMentActivity;

public class AnJuBaoActivity extends Activity {
	/**
	 * Static and shared by every instance, so each launch reports to whichever callback was
	 * assigned last.
	 */
	public static CommonSdkCallBack callBack;
	private int requestId;
	private CommonSdkChargeInfo chargeInfo;


	private void startPay(final CommonSdkChargeInfo info) {
		int amound = info.getAmount();
		// Converts the amount from cents to yuan, so 1999 becomes 19.99f.
		final float price =(float) AmountUtil.divide(amound, 100D);
		Intent intent = new Intent(this, PayMentActivity.class);
		intent.putExtra("productName", info.getProductName() + "");
		intent.putExtra("productPrice", price);
		// Reads the wallet from the plugin's static user data, which a previous login must have
		// filled in.
		int gameCurrency=GamesApiAjPlugin.gameUserData.getWallet().getPresent_total();
		LogUtil.log("gameCurrency=="+gameCurrency);
		intent.putExtra("gameCurrency",GamesApiAjPlugin.gameUserData.getWallet().getPresent_total());
		// The productId must be a decimal integer string, or parseInt throws and the pay screen
		// never opens.
		intent.putExtra("pid", Integer.parseInt(info.getProductId()));//计费点
		intent.putExtra("userDefined", info.getOrderId());
		intent.putExtra("activity_class", AnJuBaoActivity.class);
		// Request code 0 is the value the payment branch in onActivityResult checks for.
		startActivityForResult(intent, 0);

	}




	/**
	 * @Description 启动授权
	 */
	private void startAuthorization() {
		Intent intent = new Intent(this, AuthorizationActivity.class);
		startActivityForResult(intent, SdkConfig.GAME_AUTHORIZATION_REQUEST);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//授权
		if (requestCode == SdkConfig.GAME_AUTHORIZATION_REQUEST && requestId == 0) {
			if (resultCode == SdkConfig.GAME_AUTHORIZATION_RESULT_SUCCESS) {
				// 授权成功
				int dyid = GameInterface.getDyId(this);
				// A dyid of 0 is taken as no user, and no login callback is sent.
				if (dyid!=0){
					SdkCallbackUtil.loginSuccess(this, dyid+"","", "ajb",callBack);
				}
			}else if (resultCode == SdkConfig.GAME_SECONDARY_AUTHORIZATION_RESULT_SUCCESS) {
				int dy_id = GameInterface.getDyId(this);
				System.out.println("dyid=="+dy_id);
				if (dy_id!=0){
					GamesApiAjPlugin.notifyLogin(dy_id+"", "", callBack);
				}
			}else if (resultCode == SdkConfig.GAME_AUTHORIZATION_RESULT_FAIL) {
				// 授权登录失败
				notifyLoginResult(-1);
			}
		}
		//支付
		if (requestCode == 0 && requestId == 1) {

			// Success requires result code 0 and a returned Intent; any other result is reported
			// as incomplete.
			if (resultCode == 0 && data != null) {

				notifyChargeSuccess();
			} else {
				notifyChargeIncomplete();
			}
		}
		// Runs for every result, so this activity lives only for one flow.
		finish();
	}


	protected void notifyChargeIncomplete() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		// Code -2 marks an unfinished charge, and 0 marks success below.
		chargeInfo.statusCode = -2;
		chargeInfo.desc = "充值流程未完成";
		callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
	}

	void notifyLoginResult(int result) {
		CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
		info.timestamp = System.currentTimeMillis() +"";
		info.statusCode = result;
		callBack.loginOnFinish(info.toString(), info.statusCode);
	}

	protected void notifyChargeSuccess() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = 0;
		chargeInfo.desc = "充值流程完成";
		callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestId = 0 登录 requestId = 1 支付
		requestId = getIntent().getIntExtra("requestId", 0);
		if (requestId == 0) {
			startAuthorization();
		} else if (requestId == 1) {
			// The "info" extra must hold a CommonSdkChargeInfo, or the cast fails.
			chargeInfo = (CommonSdkChargeInfo) getIntent().getSerializableExtra(
					"info");
			startPay(chargeInfo);
		}

	}
}
