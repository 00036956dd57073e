package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.lewanduo.sdk.activity.ILewanPayCallBack;

import java.util.TreeMap;

class LewanPayCallback implements ILewanPayCallBack {
	final LewanSdk owner;
	LewanPayCallback(LewanSdk owner) {
		this.owner = owner;
	}

	@Override
	public void onPayFail(TreeMap arg0) {
		LogUtil.log("ILewanPayCallBack $ onPayFail " + arg0);
		SdkCallbackUtil.chargeResult(owner.callBack, -2);
	}

	@Override
	public void onPaySuccess(TreeMap arg0) {
		LogUtil.log("ILewanPayCallBack $ onPaySuccess " + arg0);
		SdkCallbackUtil.chargeResult(owner.callBack, 0);
	}

	@Override
	public void onSubmint(TreeMap arg0) {
		LogUtil.log("ILewanPayCallBack $ onSubmint " + arg0);
		SdkCallbackUtil.chargeResult(owner.callBack, 0);
	}

}
