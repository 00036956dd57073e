package cn.m4399.operate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.draritro.commonsdk.backend.OperateStandIn;
import cn.m4399.operate.config.SdkEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OperateCenterTest {
    final List<String> results = new ArrayList<String>();
    OperateStandIn standIn;

    @After
    public void tearDown() {
        OperateCenter.getInstance().destroy();
        standIn.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void upgradeCheckOffersOnlyANewerBuildAndNoManualCheckWithAutoUpdate() throws Exception {
        // check-upgrade is plain HTTP: the stand-in takes it as the proxy, on any port.
        standIn = OperateStandIn.start(0, 0, "stubs/operate-standin.p12");
        System.setProperty("http.proxyHost", "127.0.0.4");
        System.setProperty("http.proxyPort", "" + standIn.getHttpPort());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OperateCenter center = OperateCenter.getInstance();
        center.setConfig(new OperateCenterConfig.Builder(activity).setGameKey("g1").build());
        // The online config is not reachable here (HTTPS): init ends with nobody logged in.
        center.init(activity, new OperateCenter.OnInitGloabListener() {
            public void onInitFinished(boolean success, User user) {
                results.add("init " + success);
            }

            public void onSwitchUserAccountFinished(User user) {
            }

            public void onUserAccountLogout(boolean succeed, int code) {
            }
        });
        await(1);
        new File(activity.getApplicationInfo().sourceDir).createNewFile();
        OperateCenter.OnCheckFinishedListener listener = new OperateCenter.OnCheckFinishedListener() {
            public void onCheckResponse(UpgradeInfo info) {
                results.add(info.getResultCode() + " " + info.getResultMsg() + " " + info.getVersionName()
                        + " " + info.isCompel());
            }
        };
        center.doCheck(activity, listener);
        await(2);
        OperateStandIn.latestVersionCode = 7;
        center.doCheck(activity, listener);
        await(3);
        OperateStandIn.latestVersionCode = 0;
        SdkEnvironment.getInstance().getGameInfo().setAutoupdateEnabled(true);
        center.doCheck(activity, listener);
        assertEquals("[init false, 0 已是最新版本 null false, 1 发现新版本 7.0 false, 7 已开启自动更新，不能手动检查更新 null false]",
                results.toString());
    }
}
