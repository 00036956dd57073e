/*
 * Sends the purchase SMS and starts SmsTimer to watch for a timeout. Success and failure reach
 * SMSReceiver through the two PendingIntents. checkSmsStatus runs the native check with the same
 * Global values that SMSReceiver saves.
 */
package sms.purchasesdk.cartoon.sms;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Message;
import android.telephony.gsm.SmsManager;
import android.util.Log;

import sms.purchasesdk.cartoon.TelecomPayHelper;
import sms.purchasesdk.cartoon.fingerprint.IdentifyApp;
import sms.purchasesdk.cartoon.util.CarrierUtil;
import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

/**
 * 短信发送类
 */
public class SmsSender {

	private String TAG = "SMSManager";//日志名称

	public void sendMessage(String message, Message messageCallback) {
		String address = Global.getPayUrl();
		// When CarrierUtil reports network type 100003, the port from TelecomPayHelper replaces
		// the pay URL as the address.
		if (100003 == CarrierUtil.getNetworkType())
			address = TelecomPayHelper.getTelePort();

		Log.d(TAG, "send message address:" + address);
		PurchaseLogger.logDebug(TAG,"send message address:" + address);
		Log.d(TAG, "send message:" + message);
		PurchaseLogger.logDebug(TAG,"send message:"+message);

		SmsManager manger = SmsManager.getDefault();
		try {
			Intent actionSend = new Intent(SMSReceiver.SEND_ACTION);
			Intent actionDeliver = new Intent(SMSReceiver.DELIVERED_ACTION);

			// Both broadcasts use request code 0, but their actions differ, so each PendingIntent
			// stays distinct.
			PendingIntent sendPI = PendingIntent.getBroadcast(Global.getContext().getApplicationContext(), 0,
					actionSend, PendingIntent.FLAG_IMMUTABLE);
			PendingIntent deliverPI = PendingIntent.getBroadcast(Global.getContext().getApplicationContext(), 0,
					actionDeliver, PendingIntent.FLAG_IMMUTABLE);

			// 发送一条短信，并对发送结果进行监听
			// 参数1为短信的发送地址，参数3为短信的内容
			manger.sendTextMessage(address, null, message, sendPI, deliverPI);
			// messageCallback is used only for the timeout. SMSReceiver posts its own static
			// message, which must be set separately.
			SmsTimer timer = new SmsTimer(Global.getThreshold(), messageCallback);
			timer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int checkSmsStatus() {
		int result = 1000;
		String service_port = Global.getServiceCode();
		String short_content = Global.getImei();
		String long_content = Global.getImsi();
		String product_code = Global.getAppId();
		String APIKEY = Global.getSoFilePath();
		// The native result is discarded, so the method returns 1000 whatever checkSMS reports.
		IdentifyApp.checkSMS(service_port, short_content, long_content, product_code, APIKEY);
		return result;
	}
}
