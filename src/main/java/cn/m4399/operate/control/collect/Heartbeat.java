package cn.m4399.operate.control.collect;

import android.content.Context;

import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.recharge.utils.common.FtnnLog;

/**
 * Runs at the heartbeat interval of the online config while the game is up. No collection
 * address is known here, so each beat is only logged.
 */
class Heartbeat implements Runnable {
    private final Context context;
    private int beats;

    Heartbeat(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        beats++;
        FtnnLog.v("Heartbeat", "beat " + beats + ", uid: "
                + SdkEnvironment.getInstance().getUserInfo().getUid());
    }
}
