/*
 * Reports a player's role to the game server on a background thread. It computes the seconds since
 * the adapter's recorded login time and submits the role data under the adapter's uid with a
 * channel tag. It then sets the shared PhoneInfoUtil.isFirst flag and forwards the role info to
 * the channel account manager only when the role level parses to 0.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.vivo.account.base.accounts.VivoAccountManager;

class VivoReportTask implements Runnable {
    final VivoSdkAdapter adapter;
    final Activity activity;
    final CommonSdkExtendData extendData;

    VivoReportTask(VivoSdkAdapter sdkAdapter, Activity activity, CommonSdkExtendData extendData) {
        this.adapter = sdkAdapter;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper before the calls below; Looper.loop at the end processes
        // the messages already queued and then returns.
        Looper.prepare();
        // Example: a login recorded at 10,000 ms and a current time of 75,500 ms give 65,500 ms,
        // which integer division by 1000 turns into "65".
        long loginToRoleTime = System.currentTimeMillis() - VivoSdkAdapter.loginTime;
        ServerApi.getInstance(activity).submitExtendData(adapter.uid, extendData, loginToRoleTime / 1000 + "", "vivo");
        PhoneInfoUtil.isFirst = true;
        try {
            // A null or non-numeric level throws here and the catch drops it, so only the channel
            // report is skipped; the server submission above has already been made.
            int level = Integer.valueOf(extendData.getRoleLevel());
            if (level == 0) {
                VivoAccountManager.vivoAccountreportRoleInfo(extendData.getRoleId(), extendData.getRoleLevel(), extendData.getServceName(), extendData.getRoleName(), activity);
            }
        } catch (Exception e) {

        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
