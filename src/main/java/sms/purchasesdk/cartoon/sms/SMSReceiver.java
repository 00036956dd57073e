/*
 * Receives the broadcasts for the send result and the delivery report of the purchase SMS sent by
 * SmsSender. On success it stops SmsTimer, records the send through native saveSMS when the SDK is
 * enabled, and posts the static callbackMessage with a result code chosen by Global.lockCode. On
 * generic failure it posts an error code instead. receiverFinished, which SmsTimer sets on
 * timeout, makes the receiver ignore any later broadcasts.
 */
package sms.purchasesdk.cartoon.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import sms.purchasesdk.cartoon.fingerprint.IdentifyApp;
import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

/**
 * 短信发送状态接收器
 */
public class SMSReceiver extends BroadcastReceiver {
	private final String TAG = "SMSReceiver";//日志名称
	/**
	 * These action strings must match the Intents that SmsSender builds, or onReceive never
	 * matches a branch.
	 */
	public static String SEND_ACTION = "aspire.iap.SMS_SEND_ACTIOIN";
	public static String DELIVERED_ACTION = "aspire.iap.SMS_DELIVERED_ACTION";

	/**
	 * 短信发送是否完成的标记
	 */
	public static Boolean receiverFinished = false;
	/**
	 * Must be set through setCallbackMessage before a broadcast arrives. The send branch and the
	 * delivery branch both post this same instance.
	 */
	private static Message callbackMessage;

	public SMSReceiver() {
	}

	/**
	 * 设置短信发送回调的Message对象
	 * 
	 * @param message
	 */
	public static void setCallbackMessage(Message message) {
		callbackMessage = message;
	}

	/**
	 * 短信发送不成功的时候，给回调函数传递错误码
	 */
	private int getErrorCode() {
		// lockCode 0 gives 1110 and 2 gives 1213. Any other value gives -1.
		int errorCode = -1;
		switch (Global.lockCode) {
		case 0:
			errorCode = 1110;
			break;
		case 2:
			errorCode = 1213;
			break;
		}

		return errorCode;
	}

	/**
	 * 短信发送成功的时候,给回调函数传递结果码
	 */
	private int getResult() {
		// lockCode 0 gives 1000 and 2 gives 1001. Any other value gives -1.
		int errorCode = -1;
		switch (Global.lockCode) {
		case 0:
			errorCode = 1000;
			break;
		case 2:
			errorCode = 1001;
			break;
		}
		return errorCode;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "is receiver finished：" + receiverFinished);
		// After a timeout, late send or delivery broadcasts are dropped, so no result is reported
		// on top of the timeout code.
		if (!receiverFinished) {
			if (intent.getAction() != null) {
				if (intent.getAction().equals(SEND_ACTION)) {
					Log.d(TAG, "getAction().equals(SMS_SEND_ACTIOIN)");
					try {
						// RESULT_OK is -1 and 1 is SmsManager's generic failure. Other failure
						// codes reach default, which leaves the timer running until it reports a
						// timeout.
						switch (getResultCode()) {
						case Activity.RESULT_OK:
							// The stop flag is set before posting, so SmsTimer's loop exits early
							// and does not also post its timeout code.
							SmsTimer.setStopFlag(true);
							if (Global.isSdkEnabled()) {
								// 存入短信为发送成功状态
								String service_port = Global.getServiceCode();
								String short_content = Global.getImei();
								String long_content = Global.getImsi();
								String product_code = Global.getAppId();
								String APIKEY = Global.getSoFilePath();
								// The values are passed in order into saveSMS's parameters.
								IdentifyApp.saveSMS(service_port, short_content,
										long_content, product_code, APIKEY);
							}
							// 获得成功码和反馈信息
							callbackMessage.arg1 = getResult();
							callbackMessage.sendToTarget();
							break;
						case 1:
							SmsTimer.setStopFlag(true);
							callbackMessage.arg1 = getErrorCode();
							callbackMessage.sendToTarget();
							break;
						default:
							break;
						}
					} catch (Exception e) {
						// Any exception, including one from an unset callbackMessage, is discarded
						// so the broadcast finishes normally.
						e.getStackTrace();
					}
				} else if (intent.getAction().equals(DELIVERED_ACTION)) {
					Log.d(TAG, "getAction().equals(SMS_DELIVERED_ACTION)");
					try {
						PurchaseLogger.logDebug(TAG,"SMS_DELIVERED_ACTION");
						// A delivery report is handled like a successful send: it stops the timer,
						// saves the record and posts the success code.
						SmsTimer.setStopFlag(true);
						if (Global.isSdkEnabled()) {
							// 存入短信为发送成功状态
							String service_port = Global.getServiceCode();
							String short_content = Global.getImei();
							String long_content = Global.getImsi();
							String product_code = Global.getAppId();
							String APIKEY = Global.getSoFilePath();
							IdentifyApp.saveSMS(service_port, short_content,
									long_content, product_code, APIKEY);
						}
						PurchaseLogger.logDebug(TAG,"Before getResult");
						callbackMessage.arg1 = getResult();
						PurchaseLogger.logDebug(TAG,"Before sendToTarget");
						callbackMessage.sendToTarget();
						PurchaseLogger.logDebug(TAG,"After sendToTarget");
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			}
		}
	}

}
