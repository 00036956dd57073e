/*
 * Reports a role's extended data twice on its own worker thread: first to the game server under
 * channel tag "37", identified by SQwanChannel.sessionToken and with the seconds since
 * SQwanChannel.lastLoginTime, then to SQwanCore as a map of role fields.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.sqwan.msdk.SQwanCore;

import java.util.HashMap;

class RoleInfoTask implements Runnable {
    final CommonSdkExtendData data;
    final SQwanChannel owner;
    final Activity activity;
    
    RoleInfoTask(final SQwanChannel owner, final Activity activity, final CommonSdkExtendData data) {
        this.owner = owner;
        this.activity = activity;
        this.data = data;
    }
    
    @Override
    public void run() {
        Looper.prepare();
        // Seconds online are computed by integer division, e.g. 61500 ms gives 61.
        ServerApi.getInstance(this.activity).submitExtendData(SQwanChannel.sessionToken, this.data, String.valueOf((System.currentTimeMillis() - SQwanChannel.lastLoginTime) / 1000L) + "", "37");
        PhoneInfoUtil.isFirst = true;
        // Keys follow what SQwanCore.submitRoleInfo is passed here; each value comes from the
        // extend data except partyName, which is always empty.
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("serverId", this.data.getServceId());
        hashMap.put("serverName", this.data.getServceName());
        hashMap.put("roleId", this.data.getRoleId());
        hashMap.put("roleName", this.data.getRoleName());
        hashMap.put("roleLevel", this.data.getRoleLevel());
        hashMap.put("balance", this.data.getUserMoney());
        hashMap.put("partyName", "");
        hashMap.put("vipLevel", this.data.getVipLevel());
        SQwanCore.getInstance().submitRoleInfo(hashMap);
        // Quit is requested before loop(), so loop() returns at once and the thread finishes.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
