package cn.m4399.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.draritro.commonsdk.backend.OperateStandIn;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.ui.widget.DownloadDialog;
import cn.m4399.operate.ui.widget.UpdateDialog;
import cn.m4399.recharge.utils.common.FtnnRes;

/** Against the operate stand-in on ports 443 and 80 of this machine (stubs/hosts). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OperateCenterTest {
    final List<String> results = new ArrayList<String>();
    OperateStandIn standIn;
    final OperateCenter.OnInitGloabListener initListener = new OperateCenter.OnInitGloabListener() {
        public void onInitFinished(boolean success, User user) {
            results.add("init " + success);
        }

        public void onSwitchUserAccountFinished(User user) {
        }

        public void onUserAccountLogout(boolean succeed, int code) {
        }
    };

    @After
    public void tearDown() {
        OperateCenter.getInstance().destroy();
        standIn.stop();
        OperateStandIn.latestVersionCode = 0;
    }

    void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Waits for init, then for the update dialog that the stand-in's offer brings. */
    void awaitUpdateDialog() throws InterruptedException {
        await(1);
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof UpdateDialog); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void upgradeOfferedAtInitDownloadsAndInstallsAndNoManualCheckWithAutoUpdate() throws Exception {
        standIn = OperateStandIn.start(443, 80, "stubs/operate-standin.p12");
        // The stand-in offers build 7, so its online config turns auto update on.
        OperateStandIn.latestVersionCode = 7;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new File(activity.getApplicationInfo().sourceDir).createNewFile();
        OperateCenter center = OperateCenter.getInstance();
        center.setConfig(new OperateCenterConfig.Builder(activity).setGameKey("g1").build());
        center.init(activity, initListener);
        awaitUpdateDialog();
        OperateCenter.OnCheckFinishedListener listener = new OperateCenter.OnCheckFinishedListener() {
            public void onCheckResponse(UpgradeInfo info) {
                results.add(info.getResultCode() + " " + info.getResultMsg() + " " + info.getVersionName()
                        + " " + info.isCompel());
            }
        };
        center.doCheck(activity, listener);
        await(2);
        SdkEnvironment.getInstance().getGameInfo().setAutoupdateEnabled(false);
        center.doCheck(activity, listener);
        await(3);
        center.doDownload(activity, new OperateCenter.OnDownloadListener() {
            public void onDownloadFail(int code, String message) {
                results.add("download failed " + code);
            }

            public void onDownloadProgress(long completed, long total) {
            }

            public void onDownloadStart() {
            }

            public void onDownloadSuccess() {
                results.add("downloaded");
            }
        });
        await(4);
        center.doInstall(activity);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(1048576, new File(installer.getData().getPath()).length());
        OperateStandIn.latestVersionCode = 0;
        center.doCheck(activity, listener);
        await(5);
        assertEquals("[init false, 7 已开启自动更新，不能手动检查更新 null false, 1 发现新版本 7.0 false, downloaded,"
                + " 0 已是最新版本 null false]", results.toString());
    }

    /** Live threads of java.util.Timer, which names them Timer-N. */
    static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void downloadDialogClosedByBackStopsItsProgressTimer() throws Exception {
        standIn = OperateStandIn.start(443, 80, "stubs/operate-standin.p12");
        OperateStandIn.latestVersionCode = 7;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OperateCenter center = OperateCenter.getInstance();
        center.setConfig(new OperateCenterConfig.Builder(activity).setGameKey("g1").build());
        center.init(activity, initListener);
        awaitUpdateDialog();
        Set<Thread> before = timers();
        ShadowDialog.getLatestDialog().findViewById(FtnnRes.RId("btn_dialog_right")).performClick();
        // One task at a time, so that the dialog is closed before the download ends.
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof DownloadDialog); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
        ShadowDialog.getLatestDialog().cancel();
        for (int i = 0; i < 100 && !before.containsAll(timers()); i++) {
            Thread.sleep(10);
        }
        assertEquals(before, timers());
    }
}
