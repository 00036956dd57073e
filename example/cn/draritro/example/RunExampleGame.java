package cn.draritro.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.backend.LoginHostsStandIn;
import cn.draritro.commonsdk.backend.OperateStandIn;
import cn.draritro.commonsdk.backend.PayStandIn;

/**
 * Runs the example game under Robolectric with the backend stand-in in-process (README: "Start").
 * The channel is example.channel (default 13); the game's settings are the meta-data below, which a
 * game writes in its manifest, and any example.meta.KEY system property as meta-data KEY. After each
 * step it does Android's part: it opens the activities that were started and hands the result of
 * each one that finishes to the activity that started it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RunExampleGame {

    /** Lets background replies reach the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Each opened activity -> the activity that started it and what it was started with. */
    private final Map<Activity, Object[]> opened = new HashMap<Activity, Object[]>();

    /** Opens what actor started, then hands back the results of the opened activities that finished. */
    private boolean openStarted(Activity actor) {
        boolean acted = false;
        IntentForResult started;
        while ((started = shadowOf(actor).getNextStartedActivityForResult()) != null) {
            ComponentName component = started.intent.getComponent();
            Class<?> type = null;
            try {
                type = component == null ? null : Class.forName(component.getClassName());
            } catch (ClassNotFoundException e) {
                // printed below
            }
            if (type == null || !Activity.class.isAssignableFrom(type)) {
                GameActivity.print("can't open " + started.intent);
                continue;
            }
            GameActivity.print("opening " + component.getClassName());
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), started.intent).setup().get();
            opened.put(activity, new Object[] {actor, started});
            openStarted(activity);
            acted = true;
        }
        for (Activity activity : new ArrayList<Activity>(opened.keySet())) {
            if (activity.isFinishing() && opened.containsKey(activity)) {
                Object[] from = opened.remove(activity);
                IntentForResult request = (IntentForResult) from[1];
                if (request.requestCode >= 0) {
                    shadowOf((Activity) from[0]).receiveResult(request.intent, shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                }
                openStarted((Activity) from[0]);
                acted = true;
            }
        }
        return acted;
    }

    /** Lets the step's replies arrive, then does Android's part until nothing more happens. */
    private void step(Activity actor) throws InterruptedException {
        do {
            settle();
        } while (openStarted(actor));
    }

    @Test
    public void play() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("commonsdk.server_url", backend.getUrl());
        metaData.putString("commonsdk.platform_id", System.getProperty("example.channel", "13"));
        metaData.putString("commonsdk.app_id", "1001");
        metaData.putString("commonsdk.app_key", "examplekey");
        metaData.putString("commonsdk.cp_id", "1");
        metaData.putString("commonsdk.game_id", "1001");
        metaData.putString("commonsdk.game_name", "示例游戏");
        metaData.putString("commonsdk.service_id", "1");
        metaData.putString("commonsdk.keys", System.getProperty("example.keys", "1001|1|3|4"));
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("example.meta.")) {
                metaData.putString(name.substring("example.meta.".length()), System.getProperty(name));
            }
        }
        String channel = metaData.getString("commonsdk.platform_id");
        // Channel 51 signs in through the operate servers (127.0.0.1) and pays through the pay
        // servers (127.0.0.2), both named in stubs/hosts and trusted through stubs/standin-trust.p12.
        OperateStandIn operate = null;
        PayStandIn pay = null;
        if ("51".equals(channel)) {
            operate = OperateStandIn.start(443, 80, "stubs/operate-standin.p12");
            pay = PayStandIn.start(443, "stubs/pay-standin.p12");
        }
        // Channels whose login check goes to a host the code names: its stand-in (stubs/hosts).
        LoginHostsStandIn loginHosts = null;
        if (Arrays.asList("35", "39", "41", "46", "53", "73", "75", "80").contains(channel)) {
            loginHosts = LoginHostsStandIn.start(backend, metaData.getString("commonsdk.app_key"),
                    "stubs/login-hosts-standin.p12");
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        // Robolectric made the Application before these settings existed: start it again with them.
        app.onCreate();

        GameActivity.print("channel " + channel);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        step(game);
        game.login();
        step(game);
        game.enterGame();
        step(game);
        game.charge();
        step(game);
        game.others();
        step(game);
        game.onBackPressed();
        step(game);
        controller.pause().stop().destroy();
        settle();
        backend.stop();
        if (operate != null) {
            operate.stop();
            pay.stop();
        }
        if (loginHosts != null) {
            loginHosts.stop();
        }
        GameActivity.print("OK");
    }
}
