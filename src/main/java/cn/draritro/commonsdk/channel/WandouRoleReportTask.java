/*
 * Submits role data on a background thread for the currently stored player, with the seconds
 * elapsed since login. It then sets PhoneInfoUtil.isFirst and runs the thread's Looper until its pending messages are handled.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class WandouRoleReportTask implements Runnable {
    final Activity activity;
    final CommonSdkExtendData extendData;
    final GamesApiIoPlugin adapter;

    WandouRoleReportTask(GamesApiIoPlugin sdkAdapter, Activity activity, CommonSdkExtendData extendData) {
        this.adapter = sdkAdapter;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        Looper.prepare();
        long loginToRoleTime = System.currentTimeMillis() - GamesApiIoPlugin.getLoginTime();
        // The player is null before a login completes or after a logout callback clears it.
        // Submission is then skipped, but isFirst is still set.
        if (GamesApiIoPlugin.player != null) {
            ServerApi.getInstance(activity).submitExtendData(GamesApiIoPlugin.player.getId(), extendData, loginToRoleTime / 1000 + "", "wandou");
        }
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
