/*
 * Checks the server for an update to the installed app on a background thread and reports the
 * outcome through a callback run on the given Handler's thread. startCheck starts a thread that
 * finds the installed APK, hashes it with MD5 and picks a directory for downloaded patches or
 * APKs. It then sends the device data, version code and hash to the check-upgrade endpoint. The
 * steps pass data on through fields: sourceDir, then apkMd5, then storageDir. A local failure
 * reports code 3, a null network reply reports code 17, and a reply is passed on together with the
 * storage directory.
 */
package cn.m4399.operate.control.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Handler;

import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.info.UpdateResult;
import cn.m4399.operate.util.Md5Utils;
import cn.m4399.recharge.utils.common.FtnnIOUtils;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.StringUtils;
import cn.m4399.recharge.utils.common.SystemUtils;
import cn.m4399.recharge.utils.common.network.HttpStack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class UpdateChecker {
    protected Context mContext;
    // app 安装的路径
    private String sourceDir;
    private String storageDir;
    private String apkMd5;
    private UpdateCallback callback;
    private final HttpStack httpStack;
    /**
     * Wraps the Handler so each result is posted to its thread instead of being delivered on the
     * check thread.
     */
    private final Executor mainExecutor;

    public UpdateChecker(Context context, final UpdateCallback callback, final Handler handler) {
        this.mContext = context;
        this.callback = callback;

        httpStack = HttpStack.newHttpStack();
        mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    private void postResult(final UpdateResult res) {
        mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs later on the Handler's thread, possibly after the check thread has already
                // ended.
                callback.onResult(res);
            }
        });
    }

    /**
     * 获取 apk 的安装路径
     */
    private boolean loadSourceDir(Context context) {
        // Returns false only when no ApplicationInfo is available; sourceDir then keeps whatever
        // value it had before.
        boolean result = false;
        ApplicationInfo ai = SystemUtils.getAppInfo(context);
        if (null != ai) {
            sourceDir = ai.sourceDir;
            result = true;
        }

        return result;
    }

    private class CheckThread extends Thread implements Runnable {
        @Override
        public void run() {
            // The thread is built without a target Runnable, so Thread.run does nothing here and
            // all the work happens in checkUpdate.
            super.run();

            checkUpdate();
        }
    }

    private void checkUpdate() {
        boolean readFlag = loadSourceDir(mContext);
        // The short-circuit order matters: verifyApkFile reads sourceDir, which loadSourceDir must
        // have set first.
        if (!readFlag || !verifyApkFile()) {
            postResult(new UpdateResult(3, "m4399_ope_check_storage_error"));
            return;
        }

        if (!prepareStorageDir()) {
            // A storage failure uses the same code 3 as a missing or unreadable APK, so the
            // callback cannot tell the two apart.
            postResult(new UpdateResult(3, "m4399_ope_check_storage_error"));
        } else {
            requestUpdateInfo();
        }
    }

    /**
     * 获取文件 MD5
     */
    private boolean verifyApkFile() {
        boolean result = false;

        if (!StringUtils.isEmpty(sourceDir)) {
            File sourceFile = new File(sourceDir);

            if (null != sourceFile) {
                boolean exis = sourceFile.exists();
                // An APK path that is absent or unreadable leaves apkMd5 unchanged and returns
                // false.
                if (exis && sourceFile.canRead()) {
                    // 计算包 MD5
                    apkMd5 = Md5Utils.md5(sourceFile);
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * 准备用于存储补丁或新 apk 的路径，即为 /sdcard/m4399SDK
     */
    private boolean prepareStorageDir() {
        boolean result = true;

        // 判断 sd 卡是否存在
        boolean isHasSdcard = FtnnIOUtils.checkExternalStorage();
        if (isHasSdcard) {
            // With external storage present the path becomes <external root>/m4399SDK; otherwise
            // the app cache directory is used as it is.
            storageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + "m4399SDK";
        } else {
            // 若没有 sd 卡，则保存在 cache 路径下
            storageDir = mContext.getCacheDir().getAbsolutePath();
        }

        File f = new File(storageDir);

        if (null != f) {
            boolean exis = f.exists();
            // An existing path is accepted and result stays true; mkdir creates only the last path
            // element, so its parent must already exist.
            if (!exis) {
                result = f.mkdir();

                if (result) {
                    FtnnLog.v("CheckController",
                            "Check Storage finished, patch or new apk storage at " + storageDir);
                }
            }
        }

        return result;
    }

    /**
     * 组建参数并向服务端请求更新信息
     */
    private void requestUpdateInfo() {
        SdkEnvironment env = SdkEnvironment.getInstance();
        Map params = new HashMap();

        // 准备 device 字段
        params.put("device", env.buildJsonWithCurrentUid());

        int version = env.getGameInfo().getVersionCode();
        params.put("versioncode", String.valueOf(version));
        // apkMd5 was computed by verifyApkFile earlier in the same check.
        params.put("md5File", apkMd5);

        // This call runs on the check thread; a null result is treated as a network failure.
        Object res = httpStack.performRequest("http://api.example/openapi/check-upgrade.html", params);
        FtnnLog.v("CheckController", "check update context, params: " + params
                + ", result: " + res);

        if (null == res) {
            postResult(new UpdateResult(17, "m4399_ope_update_result_network_error"));
        } else {
            // A non-null reply is cast to JSONObject and handed on together with storageDir.
            postResult(new UpdateResult(storageDir, (JSONObject) res));
        }
    }

    public static boolean isAutoUpdateEnabled() {
        SdkEnvironment env = SdkEnvironment.getInstance();

        // Reads the flag from the shared SdkEnvironment game info and needs no checker instance.
        return env.getGameInfo().getAutoupdateEnabled();
    }

    public void startCheck() {
        // 在后台线程中进行
        CheckThread thread = new CheckThread();
        // Returns at once; the outcome arrives later through the callback.
        thread.start();
    }

    public interface UpdateCallback {

        void onResult(UpdateResult result);
    }

    /**
     * 获取 apk 文件在手机上的路径
     */
    public String getSourceDir() {
        // Null until a check has run loadSourceDir, and written on the check thread.
        return sourceDir;
    }
}
