/*
 * Counts down on its own thread and posts a timeout code through the given Message unless
 * SMSReceiver stops it first. It shares the static stopFlag with SMSReceiver. While it runs it
 * keeps receiverFinished false, and it sets receiverFinished true on timeout.
 */
package sms.purchasesdk.cartoon.sms;

import android.os.Message;
import android.util.Log;

import sms.purchasesdk.cartoon.util.Global;

/**
 * 短信超时处理器
 */
public class SmsTimer extends Thread {

	private int remainingSeconds = 0;
	private final String TAG = "Timer";//日志名称
	/**
	 * Static, so a new timer's constructor clears a stop set for an earlier one.
	 */
	private static Boolean stopFlag = false;
	private Message callbackMessage;

	public SmsTimer(int seconds, Message message) {
		stopFlag = false;
		remainingSeconds = seconds;
		callbackMessage = message;
	}

	/**
	 * 设置停止标识,在短信回调返回取消回调
	 * 
	 * @param stop
	 */
	public static void setStopFlag(Boolean stop) {
		stopFlag = stop;
	}

	/**
	 * 短信发送超时的时候,给回调函数传递错误码
	 */
	private int getResult() {
		int errorCode = -1;
		switch (Global.lockCode) {
		case 0:
			errorCode = 1114;
			break;
		case 2:
			errorCode = 1214;
			break;
		}
		return errorCode;
	}

	@Override
	public void run() {
		super.run();
		while (true) {
			if (stopFlag || remainingSeconds <= 0) {
				break;
			}
			SMSReceiver.receiverFinished = (0 != 0);
			try {
				// Each tick is 100 ms, so seconds = 30 times out after about 3 s. An interrupted
				// sleep skips the decrement.
				Thread.sleep(100);
				--remainingSeconds;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// 如果是超时跳出的,返回短信发送超时结果
		if (remainingSeconds == 0) {
			// The code is posted only when the count hits exactly 0. lockCode 0 gives 1114 and 2
			// gives 1214.
			Log.d(TAG, "send message failed,is timeout ");
			SMSReceiver.receiverFinished = (1 != 0);
			callbackMessage.arg1 = getResult();
			callbackMessage.sendToTarget();
		}
	}
}
