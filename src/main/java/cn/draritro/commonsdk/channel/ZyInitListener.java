/*
 * Handles the payment SDK's init result. Failure reports -1. Success builds a KkkinitInfo from the
 * init settings and device info, initializes the account center with it, and only then reports 0.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.entry.KkkinitInfo;

import com.zhuoyou.pay.sdk.listener.ZYInitListener;

class ZyInitListener implements ZYInitListener {
	final ZySdkAdapter sdk;
	final CommonSdkInitInfo initInfo;

	ZyInitListener(ZySdkAdapter sdkAdapter, CommonSdkInitInfo initInfo) {
		this.sdk = sdkAdapter;
		this.initInfo = initInfo;
	}

	@Override
	public void iniFail(String message) {
		// The SDK's failure message is ignored.
		sdk.callBack.initOnFinish("初始化失败,获取参数失败", -1);
	}

	@Override
	public void iniSuccess() {
		KkkinitInfo kkkinitInfo = new KkkinitInfo();
		// A from id of -1 means none was given, so the channel id read through PhoneInfoUtil is
		// used instead.
		if (initInfo.getFromId3k() != -1) {
			kkkinitInfo.setFromId(initInfo.getFromId3k() + "");
		} else {
			kkkinitInfo.setFromId(PhoneInfoUtil.getChanleId(sdk.activity) + "");
		}
		LogUtil.log("chanleId " + kkkinitInfo.getFromId());
		sdk.setDebug(initInfo.isDebug());
		kkkinitInfo.setGameId(PhoneInfoUtil.getAppId(sdk.activity) + "");
		kkkinitInfo.setLandS(initInfo.isLandScape());
		SdkCenterManger.getInstance().init(sdk.activity, kkkinitInfo);
		LogUtil.log("初始化成功");
		sdk.callBack.initOnFinish("初始化成功", 0);
	}
}
