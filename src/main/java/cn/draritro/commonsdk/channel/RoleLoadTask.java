/*
 * Runnable that reports a loaded role to the common SDK server and to the Jodo SDK, using the uid
 * held by JodoChannel and the time elapsed since login. It prepares its own Looper so that SDK
 * calls made on this worker thread can create handlers; the Looper is quit safely after the work,
 * so the thread ends.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.jodo.paysdk.JodoPlaySDKManager;

class RoleLoadTask implements Runnable {
    final Activity activity;
    final CommonSdkExtendData extendData;
    final JodoChannel channel;

    RoleLoadTask(JodoChannel jodoChannel, CommonSdkExtendData commonSdkExtendData, Activity activity) {
        this.channel = jodoChannel;
        this.extendData = commonSdkExtendData;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Looper.prepare();
        // Milliseconds since JodoChannel's recorded login time; divided by 1000 below, so 65432 ms
        // is sent as "65".
        long currentTimeMillis = System.currentTimeMillis() - JodoChannel.loginTime;
        // Without a uid or extend data nothing is reported, but the flag below is still set and
        // the Looper still starts.
        if (!TextUtils.isEmpty(this.channel.uid) && this.extendData != null) {
            ServerApi.getInstance(this.activity).submitExtendData(this.channel.uid, this.extendData, (currentTimeMillis / 1000) + "", "jodo");
            try {
                // Integer.parseInt throws on a non-numeric role level; the catch keeps that from
                // ending run() before the Looper starts.
                JodoPlaySDKManager.onRoleLoaded(this.activity, this.extendData.getServceId(), this.extendData.getServceName(), this.extendData.getRoleName(), Integer.parseInt(this.extendData.getRoleLevel()), new RoleLoadedListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
