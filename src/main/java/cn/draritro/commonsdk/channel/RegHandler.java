/*
 * Starts the platform's quick registration on any message, using the adapter's last recorded
 * Activity; QuickRegCallback reports the result.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.LogUtil;

import com.yw.platform.YWPlatform;

class RegHandler extends Handler {

    final YaowanSdk adapter;
	
	RegHandler(YaowanSdk adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {

		// Exceptions are printed and logged under the reg tag instead of leaving the handler.
		try { 
			//SDK的快速注册，注册成功后会自动登录
			YWPlatform.getInstance().quickReg(adapter.activity,new QuickRegCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log(e.getMessage()+"", "reg");

		}

	}
}
