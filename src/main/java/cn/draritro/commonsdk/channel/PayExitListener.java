/*
 * Handles the DevSDK payment callback: whatever object arrives is only logged, and the common
 * callback always receives result code -2.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.plugin.interfaces.SDKListener;

/**
 * 支付回调
 */
class PayExitListener implements SDKListener {

	final WinAdsSdkAdapter adapter;

	PayExitListener(WinAdsSdkAdapter winadssdkadapter) {
		this.adapter = winadssdkadapter;
	}

	public void onFinish(Object obj) {
		Log.d("支付退出", "<---loginExitListener--->支付退出" + obj);
		SdkCallbackUtil.chargeResult(adapter.callBack,
				-2);
	}
}
