package cn.m4399.operate.control.collect;

import android.content.Context;

import cn.m4399.recharge.utils.common.FtnnLog;

/**
 * Runs at the watcher interval of the online config and counts the seconds the game is played
 * with the screen on: locking the screen pauses the count, unlocking resumes it. No collection
 * address is known here, so the count is only logged.
 */
class GameWatcher implements Runnable {
    private final Context context;
    private boolean screenOn = true;
    private long lastRun;
    private long playedMillis;

    GameWatcher(Context context) {
        this.context = context;
    }

    synchronized void onEvent(String event) {
        long now = System.currentTimeMillis();
        if (screenOn && lastRun > 0) {
            playedMillis += now - lastRun;
        }
        screenOn = !"SCREEN_OFF".equals(event);
        lastRun = now;
    }

    @Override
    public synchronized void run() {
        long now = System.currentTimeMillis();
        if (screenOn && lastRun > 0) {
            playedMillis += now - lastRun;
        }
        lastRun = now;
        FtnnLog.v("GameWatcher", "played seconds: " + playedMillis / 1000);
    }
}
