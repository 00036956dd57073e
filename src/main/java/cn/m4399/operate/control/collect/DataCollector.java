/*
 * Runs two periodic background tasks and forwards screen lock events to the game watcher. start
 * reads the heartbeat and watcher intervals, in seconds, from the JSON config. It gives each task
 * its own one-thread scheduler that fires at once and then at a fixed rate, and it registers a
 * receiver for screen-off and unlock broadcasts. destroy undoes this by unregistering the receiver
 * from the same application context and shutting both schedulers down, and it tolerates a receiver
 * that is already gone.
 */
package cn.m4399.operate.control.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.m4399.recharge.utils.common.FtnnLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DataCollector {
    protected Context context;
    /**
     * Set by registerScreenReceiver and cleared in destroy's finally block, so a second destroy
     * skips unregistering.
     */
    private GameStateBroadcastReceiver screenReceiver;
    Heartbeat heartbeat;
    GameWatcher gameWatcher;

    /**
     * Both schedulers stay null until start creates them, which is why destroy checks each one
     * before shutdown.
     */
    ScheduledExecutorService watcherExecutor;
    ScheduledExecutorService heartbeatExecutor;

    public DataCollector(Context context) {
        this.context = context;
        gameWatcher = new GameWatcher(context);
        heartbeat = new Heartbeat(context);
    }

    private void registerScreenReceiver() {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // ACTION_USER_PRESENT is sent after the keyguard is dismissed, so it marks an unlock
        // rather than the screen turning on.
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new GameStateBroadcastReceiver();
        if (null != screenReceiver) {
            context.getApplicationContext().registerReceiver(screenReceiver, screenFilter);
        }
    }

    public void destroy() {

        try {
            if (null != screenReceiver) {
                // 注册时使用的是 ApplicationContext，注销时需使用同一个 Context
                context.getApplicationContext().unregisterReceiver(screenReceiver);
            }
        } catch (IllegalArgumentException e) {
            // unregisterReceiver throws this when the receiver is not currently registered; it is
            // logged and cleanup still continues.
            FtnnLog.v("DataCollector", "This broadcaster already unregisted.");
        } finally {
            screenReceiver = null;

            if (null != heartbeatExecutor) {
                // shutdown stops further scheduled runs and lets a tick that is already running
                // finish.
                heartbeatExecutor.shutdown();
            }

            if (null != watcherExecutor) {
                watcherExecutor.shutdown();
            }
        }
    }

    public void start(JSONObject jsonObject) {
        // Missing keys fall back to 20 s for the heartbeat and 5 s for the watcher; a period of
        // zero or less makes scheduleAtFixedRate throw IllegalArgumentException.
        int hbInterval = jsonObject.optInt("heartbeat_time_interval", 20);
        int scInterval = jsonObject.optInt("gamewatcher_time_interval", 5);

        FtnnLog.v("DataCollector", "hbInterval : " + hbInterval + ", scInterval: " + scInterval);

        watcherExecutor = Executors.newScheduledThreadPool(1);
        heartbeatExecutor = Executors.newScheduledThreadPool(1);

        // An initial delay of 0 runs each task at once; with the defaults the heartbeat fires at
        // 0, 20, 40 s and the watcher at 0, 5, 10 s.
        heartbeatExecutor.scheduleAtFixedRate(heartbeat, 0, hbInterval, TimeUnit.SECONDS);
        watcherExecutor.scheduleAtFixedRate(gameWatcher, 0, scInterval, TimeUnit.SECONDS);

        registerScreenReceiver();
    }

    /**
     * 监听锁屏、解锁的广播接收者
     */
    public class GameStateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Any other action is ignored, although the filter only admits these two.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                gameWatcher.onEvent("SCREEN_OFF");
                FtnnLog.v("DataCollector", "Screen off...");
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                gameWatcher.onEvent("SCREEN_UNLOCK");
                FtnnLog.v("DataCollector", "Unlock keyguard...");
            }
        }
    }
}
