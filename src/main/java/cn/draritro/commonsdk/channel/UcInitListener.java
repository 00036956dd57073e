/*
 * Handles the SDK's init result. On code 0 it creates the float button through the adapter, sets
 * the adapter's static floatX/floatY from the init info's location, shows the button at those
 * coordinates and reports success. Any other code reports failure. The SDK enters through
 * callback(), which casts the message to String.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

class UcInitListener implements UCCallbackListener {
	
	final CommonSdkCallBack callback;
	final Activity activity;
	final UcSdkAdapter owner;
	final CommonSdkInitInfo info;
	
	UcInitListener(UcSdkAdapter adapter, Activity activity2, CommonSdkInitInfo initInfo, CommonSdkCallBack kkkCallBack) {
		this.owner = adapter;
		this.activity = activity2;
		info = initInfo;
		callback = kkkCallBack;
	}
	
	public void onInitResult(int code, String msg) {
        switch (code) {
        // 初始化成功
        case 0:
			owner.createFloatButton(activity);
			try {
				// 按初始化参数中的位置设置悬浮按钮坐标
				switch (info.getLocation()) {
				// Each case sets only the coordinates it names, and the others keep their earlier
				// static values. Locations outside 1 to 7 change neither. For example, location 3
				// sets floatX to 100 and leaves floatY as it was.
				case 1 :
					UcSdkAdapter.floatY = 50;
					break;
				case 2 :
					UcSdkAdapter.floatY = 100;
					break;
				case 3 :
					UcSdkAdapter.floatX = 100;
					break;
				case 4 :
					UcSdkAdapter.floatX = 100;
					UcSdkAdapter.floatY = 50;
					break;
				case 5 :
					UcSdkAdapter.floatX = 100;
					UcSdkAdapter.floatY = 100;
					break;
				case 6 :
					UcSdkAdapter.floatX = 50;
					UcSdkAdapter.floatY = 0;
					break;
				case 7 :
					UcSdkAdapter.floatX = 50;
					UcSdkAdapter.floatY = 100;
					break;
				}
				LogUtil.log("x="+UcSdkAdapter.getFloatX() + " y=" + UcSdkAdapter.getFloatY());
				UCGameSDK.defaultSDK().showFloatButton(activity, UcSdkAdapter.getFloatX(), UcSdkAdapter.getFloatY(), true);
			} catch (UCCallbackListenerNullException e) {
				e.printStackTrace();
			} 
			callback.initOnFinish("初始化成功", 0);
            break;
        // 初始化失败
        default:
			callback.initOnFinish("初始化失败", -1);
        }
}
	

	@Override
	public void callback(int code, Object msg) {
		onInitResult(code, (String) msg);
	}
	
}
