/*
 * Maps Xiaomi payment codes to handler messages: 0 to 60000, -18004 to 70000, -18003 to 80000 and
 * -18006 to 90000.
 */
package cn.draritro.commonsdk.channel;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

/**
 * 购买监听器，把购买结果转给handler
 */
class XiaomiPayListener implements OnPayProcessListener {
	final XiaomiSdk sdk;

	XiaomiPayListener(XiaomiSdk xiaomiSdk) {
		sdk = xiaomiSdk;
	}

	public void finishPayProcess(int arg0) {
		switch (arg0) {
		case 0:
			sdk.handler.sendEmptyMessage(60000);
			break;
			case -18004:
				sdk.handler.sendEmptyMessage(70000);
				break;
		case -18003:
			sdk.handler.sendEmptyMessage(80000);
			break;
			case -18006:
				sdk.handler.sendEmptyMessage(90000);
				break;
		// Any other code posts nothing, so the game receives no pay result for it.
		default:
			break;
		}
		
	}

}
