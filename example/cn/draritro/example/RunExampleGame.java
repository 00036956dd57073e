package cn.draritro.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.backend.OperateStandIn;
import cn.draritro.commonsdk.backend.PayStandIn;

/**
 * Runs the example game under Robolectric with the backend stand-in in-process (README: "Start").
 * The channel is example.channel (default 13); the game's settings are the meta-data below, which a
 * game writes in its manifest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class RunExampleGame {

    /** Lets background replies reach the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void play() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Channel 51 signs in through the operate servers (127.0.0.1) and pays through the pay
        // servers (127.0.0.2), both named in stubs/hosts and trusted through stubs/standin-trust.p12.
        OperateStandIn operate = null;
        PayStandIn pay = null;
        if ("51".equals(System.getProperty("example.channel"))) {
            operate = OperateStandIn.start(443, 80, "stubs/operate-standin.p12");
            pay = PayStandIn.start(443, "stubs/pay-standin.p12");
        }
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
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        // Robolectric made the Application before these settings existed: start it again with them.
        app.onCreate();

        GameActivity.print("channel " + metaData.getString("commonsdk.platform_id"));
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        settle();
        game.login();
        settle();
        game.enterGame();
        settle();
        game.charge();
        settle();
        game.others();
        settle();
        game.onBackPressed();
        settle();
        controller.pause().stop().destroy();
        settle();
        backend.stop();
        if (operate != null) {
            operate.stop();
            pay.stop();
        }
    }
}
