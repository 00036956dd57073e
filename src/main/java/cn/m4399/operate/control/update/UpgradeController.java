/*
 * Drives an in-app APK upgrade from one shared instance: a caller passes a context to init, then
 * checkUpdate (or autoCheckUpdate when enabled) runs an UpdateChecker. When the check returns code
 * 1, its callback stores the GameUpgradeInfo and builds an UpgradeHelper. The default check
 * listener then shows an upgrade dialog whose confirm button calls downloadUpdate, which installs
 * an existing local package or starts a download reported to downloadListener. That listener shows
 * a progress dialog, allows a limited number of retries on failure, and installs from the
 * checker's source directory on success. downloadUpdate only logs and does nothing until a check
 * has set checked to true.
 */
package cn.m4399.operate.control.update;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.UpgradeInfo;
import cn.m4399.operate.control.update.download.UpgradeHelper;
import cn.m4399.operate.info.GameUpgradeInfo;
import cn.m4399.operate.info.UpdateResult;
import cn.m4399.operate.ui.widget.CommonDialog;
import cn.m4399.operate.ui.widget.DownloadDialog;
import cn.m4399.operate.ui.widget.ErrorDialog;
import cn.m4399.operate.ui.widget.UpdateDialog;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * getInstance creates one instance lazily and destroy clears the static reference, so all fields
 * below are shared by every getInstance caller until destroy; the next call after that builds a
 * fresh instance with checked false.
 */
public class UpgradeController {

    private static UpgradeController sInstance = null;
    /**
     * Null until init is called; the dialogs, toasts and UpgradeHelper all receive it, so init
     * must come before checkUpdate.
     */
    protected Context mContext;
    UpdateChecker updateChecker;
    UpgradeHelper updateSource;
    GameUpgradeInfo upgradeInfo;
    UpdateDialog upgradeDialog;
    DownloadDialog progressDialog;

    // whether an update check has finished, and whether a download or install was requested.
    private boolean checked;
    /**
     * Set once downloadUpdate has acted on a checked source; installUpdate reads it only to decide
     * whether to log a warning.
     */
    private boolean localSourceChosen;

    /**
     * Decides whether onDownloadFail offers a retry; this class only increments it.
     */
    RetryCounter retryCounter;

    private UpgradeController() {
        retryCounter = new RetryCounter();
        checked = false;
        localSourceChosen = false;
    }

    private OperateCenter.OnCheckFinishedListener checkListener = new OperateCenter.OnCheckFinishedListener() {

        @Override
        public void onCheckResponse(UpgradeInfo info) {
            // Code 1 means an update exists and 0 means none; any other code is an error, shown in
            // a dialog only when the context is an Activity that is not finishing, because a
            // dialog needs a live window.
            if (info.getResultCode() == 1) {
                // 有更新.
                showUpgradeDialog();
            } else if (info.getResultCode() == 0) {
                // 无更新.
                FtnnLog.i("UpgradeController", info.getResultMsg());
            } else if (mContext != null && mContext instanceof Activity
                    && !((Activity) mContext).isFinishing()) {
                // 检测更新错误.
                ErrorDialog errorDialog = new ErrorDialog(mContext, info.getResultCode(),
                        info.getResultMsg());
                errorDialog.show();
            }
        }
    };

    /**
     * Builds a new dialog on every call. The right button dismisses it and starts the download;
     * for a compulsory update no left listener is set and showForced is used, so this class gives
     * the user no way to decline.
     */
    private synchronized void showUpgradeDialog() {
        upgradeDialog = new UpdateDialog(mContext);
        upgradeDialog.setRightListener(new CommonDialog.OnRightClickListener() {
            @Override
            public void onRightClick() {
                upgradeDialog.dismiss();
                startDownload();
            }
        });
        upgradeDialog.showUpdate(upgradeInfo);

        if (upgradeInfo.isCompel()) {
            upgradeDialog.showForced();
        } else {
            upgradeDialog.setLeftListener(new CommonDialog.OnLeftClickListener() {

                @Override
                public void onLeftClick() {
                    upgradeDialog.dismiss();
                }
            });
            upgradeDialog.showOptional();
        }
    }

    final void startDownload() {
        downloadUpdate(downloadListener);
    }

    /**
     * Dereferences updateSource without a null check; the download dialog's callers rely on
     * checkUpdate having created it first.
     */
    final void stopDownload() {
        updateSource.cancelDownload();
    }

    final void cancelUpdateSource() {
        if (updateSource != null) {
            updateSource.cleanup();
        }
    }

    private OperateCenter.OnDownloadListener downloadListener =
            new OperateCenter.OnDownloadListener() {
                @Override
                public void onDownloadStart() {
                    // 显示物料下载进度的Dialog.
                    progressDialog = new DownloadDialog(mContext);
                    progressDialog.setLeftListener(new CommonDialog.OnLeftClickListener() {
                        @Override
                        public void onLeftClick() {
                            // 停止下载.
                            FtnnLog.d(UpgradeController.class.getSimpleName(),
                                    "cancel request download ");
                            // The helper's transfer is cancelled before the dialog's own progress
                            // stops. For a compulsory update the upgrade dialog is shown again, so
                            // the user is led back to the only way forward.
                            stopDownload();
                            progressDialog.stopDownload();

                            if (upgradeInfo.isCompel()) {
                                // 强制更新.
                                upgradeDialog.show();
                            }
                        }
                    });
                    progressDialog.showUpdateInfo(upgradeInfo);
                    if (upgradeInfo.isCompel()) {
                        // 强制更新.
                        progressDialog.setCancelable(false);
                    }
                    progressDialog.show();
                    progressDialog.startDownload();
                }

                @Override
                public void onDownloadFail(int code, String reason) {
                    Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show();

                    // Each failure toasts the reason. While retries remain, the counter is bumped
                    // and a retry listener is installed that cancels and calls startDownload
                    // again. Once retries are used up, both dialogs close and the helper is
                    // cleaned up.
                    if (retryCounter.hasRetriesLeft()) {
                        retryCounter.incrementCount();
                        progressDialog.setRetryListener(new DownloadDialog.RetryListener() {
                            @Override
                            public void onRetry() {
                                stopDownload();
                                progressDialog.stopDownload();

                                startDownload();
                            }
                        });
                    } else {
                        Toast.makeText(mContext, FtnnRes.RStringStr(
                                "m4399_ope_retry_too_many_times"),
                                Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        upgradeDialog.dismiss();
                        cancelUpdateSource();
                    }
                }

                @Override
                public void onDownloadProgress(long downloaded, long contentLength) {
                    // 更新物料下载进度
                    progressDialog.setDownloaded(downloaded);
                }

                @Override
                public void onDownloadSuccess() {
                    // 若下载Dialog还在显示，就先停止.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.stopDownload();
                    }

                    // 安装升级物料.
                    updateSource.upgrade(updateChecker.getSourceDir());
                }
            };

    /**
     * The class lock ensures that concurrent first calls create a single instance.
     */
    public static UpgradeController getInstance() {
        synchronized (UpgradeController.class) {
            if (sInstance == null) {
                sInstance = new UpgradeController();
            }
        }
        return sInstance;
    }

    /**
     * Both checks only log. Installation still happens whenever updateSource exists, and in that
     * case checkUpdate has already assigned updateChecker, whose source directory is used.
     */
    public void installUpdate() {
        if (!checked) {
            FtnnLog.d("UpgradeController",
                    "You have not check apk upgrade information...");
        }

        if ((updateSource == null || !updateSource.haveLocalSrc()) && !localSourceChosen) {
            FtnnLog.d("UpgradeController",
                    "You have no downloaded source or local source to install...");
        }
        if (updateSource != null) {
            updateSource.upgrade(updateChecker.getSourceDir());
        }
    }

    /**
     * 若开启了自动更新,检查更新.
     */
    public void autoCheckUpdate() {
        boolean autoUpdate = UpdateChecker.isAutoUpdateEnabled();
        FtnnLog.i("UpgradeController", "Auto check and update APK enabled? : " + autoUpdate);
        if (autoUpdate) {
            checkUpdate(checkListener);
        }
    }

    /**
     * 检查更新.
     *
     * @param listener 回调
     */
    public void checkUpdate(final OperateCenter.OnCheckFinishedListener listener) {
        // Only code 1 replaces upgradeInfo and updateSource; other results keep the previous ones.
        // checked is set after the listener returns, so a listener that calls downloadUpdate
        // directly inside onCheckResponse is refused.
        UpdateChecker.UpdateCallback callback = new UpdateChecker.UpdateCallback() {

            @Override
            public void onResult(UpdateResult result) {
                FtnnLog.d("UpgradeController",
                        "Check update context finished, " + result);
                if (result.getCode() == 1) {
                    upgradeInfo = (GameUpgradeInfo) result.getData();
                    updateSource = UpgradeHelper.createUpgrader(mContext, upgradeInfo);
                }
                listener.onCheckResponse(result.getUpgradeInfo());
                checked = true;
            }
        };
        // A Handler on the main looper is given to the checker, since the callback's listener may
        // show dialogs.
        updateChecker = new UpdateChecker(mContext, callback, new Handler(Looper.getMainLooper()));
        updateChecker.startCheck();
    }

    public void downloadUpdate(final OperateCenter.OnDownloadListener listener) {
        if (checked && updateSource != null) {
            // With a local package already present, it installs at once and the listener is never
            // called; otherwise download progress and results go to the listener.
            if (updateSource.haveLocalSrc() && checked) {
                // 已有本地更新包,直接安装
                updateSource.upgrade(updateChecker.getSourceDir());
            } else {
                // 下载更新包
                updateSource.download(listener);
            }

            localSourceChosen = true;
        } else {
            FtnnLog.i("UpgradeController",
                    "Have you checked if new version available or have local available source?");
        }
    }

    /**
     * Only the static reference is cleared; objects that still hold the old instance keep its
     * state.
     */
    public void destroy() {
        if (sInstance != null) {
            sInstance = null;
        }
    }

    /**
     * The context is stored as given and used for every dialog, so an ErrorDialog appears only if
     * an Activity is passed.
     */
    public void init(Context applicationContext) {
        mContext = applicationContext;
    }
}
