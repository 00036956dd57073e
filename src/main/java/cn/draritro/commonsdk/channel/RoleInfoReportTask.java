/*
 * Runs on a worker thread for LewanSdk.submitExtendData. It sends the role data to the game server
 * with the seconds since LewanSdk.loginTime. It then tells LwService that the player entered a
 * server and reports the role's name and level. Nothing is reported unless the owner holds a user
 * id and data is present.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.lewanduo.sdk.service.LwService;
import com.lewanduo.sdk.util.TimeHelper;

import java.util.HashMap;

class RoleInfoReportTask implements Runnable {
	final LewanSdk owner;
	final CommonSdkExtendData data;
	final Activity activity;
	
	RoleInfoReportTask(LewanSdk owner, CommonSdkExtendData data, Activity activity){
		this.owner = owner;
		this.data = data;
		this.activity = activity;
	}
	
	public void run() {
		// Gives this worker thread a Looper for the calls below; it is quit and drained at the
		// end.
		Looper.prepare();
		long time = System.currentTimeMillis() - LewanSdk.loginTime;
		// Without a logged-in user id or with null data, every report is skipped, but the Looper
		// is still cleaned up.
		if (!TextUtils.isEmpty(owner.userId) && data != null) {
			ServerApi.getInstance(activity).submitExtendData(owner.userId, data, time/1000 + "", "lewan");
			
			//1.进入服务器
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("code", owner.code);
			params.put("app_id", PhoneInfoUtil.getAppId(owner.activity) + "");
			params.put("serverId", data.getServceId());
			LwService.getInstance().goInServer(params);
			
			//2.上报角色信息
			HashMap<String, String> roleParams = new HashMap<String, String>();
			roleParams.put("code", owner.code);
			roleParams.put("app_id", PhoneInfoUtil.getAppId(owner.activity) + "");
			roleParams.put("serverId", data.getServceId() + "");
			roleParams.put("roleName", data.getRoleName() + "");
			roleParams.put("level", data.getRoleLevel() + "");
			// createtime is the current time when this report is sent, not when the role was
			// created.
			roleParams.put("createtime", TimeHelper.getTime("yyyy-MM-dd HH:mm:ss"));
			LwService.getInstance().userRoleInfo(roleParams);
		}
		PhoneInfoUtil.isFirst = true;
		// Quitting before loop() lets loop() deliver only messages already due and then return, so
		// the thread can end.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
