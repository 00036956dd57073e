/*
 * Shows download progress for a game upgrade as a progress bar, a downloaded-of-total size and a
 * speed in KB/s. Callers first call showUpdateInfo, which sets the title and button and inflates
 * the progress view, then startDownload, which resets the counters and starts a Timer. They then
 * feed byte counts through setDownloaded and finish with stopDownload. About every second the
 * timer posts to mHandler, which redraws on the Handler's thread and then moves startBytes up to
 * currentBytes, so each speed reading covers one tick.
 */
package cn.m4399.operate.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.m4399.operate.info.GameUpgradeInfo;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadDialog extends CommonDialog {

    /**
     * Baseline for the current one-second window; it and currentBytes are created only in
     * startDownload, so setDownloaded has nothing to write before that call.
     */
    private AtomicLong startBytes;
    private AtomicLong currentBytes;
    private long totalBytes;
    private String totalSizeText;

    private View contentView2;// 包裹进度条和下载进度的view

    private Timer timer;
    /**
     * A TimerTask can be scheduled only once, so this single instance lets startDownload schedule
     * it once per dialog.
     */
    private TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            // The Timer runs on its own thread, so it only posts a message and leaves the view
            // updates to the Handler.
            mHandler.sendEmptyMessage(0);
        }
    };

    ProgressBar progressBar;

    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                updateViews();
                // Resetting after the redraw makes the next speed reading count only the bytes
                // gained during the next tick.
                startBytes.set(currentBytes.get());
            }

            return false;
        }
    });

    public interface RetryListener {
        void onRetry();
    }

    public DownloadDialog(Context context) {
        super(context);

        setCanceledOnTouchOutside(false);
    }

    private CommonDialog.DialogParams buildConfig(GameUpgradeInfo upgradeInfo) {
        if (upgradeInfo.isPatchUpgrade()) {
            totalSizeText = upgradeInfo.getPatchSize();
            // The patch size text is in megabytes; e.g. "12.5" gives 12.5 × 1024 × 1024 =
            // 13,107,200 bytes.
            totalBytes = (long) (Double.valueOf(totalSizeText) * 1024 * 1024);
        } else {
            totalBytes = upgradeInfo.getSizeByte();
            totalSizeText = upgradeInfo.getSize();
        }

        String title = FtnnRes.RStringStr("m4399_ope_dialog_update_title");
        String msg = FtnnRes.RStringStr("m4399_ope_dialog_downloding_msg");
        String btnLabel = FtnnRes.RStringStr("m4399_ope_cancel");

        CommonDialog.DialogParams dialogParams = new CommonDialog.DialogParams();
        dialogParams.buttonTexts = new String[]{btnLabel};
        // A compulsory upgrade makes the dialog not cancelable.
        dialogParams.cancelable = !upgradeInfo.isCompel();
        dialogParams.message = msg;
        dialogParams.title = String.format(title, upgradeInfo.getVersion());

        return dialogParams;
    }


    private void updateViews() {
        updateProgress();
        updateSizeText();
        updateSpeedText();
    }

    /**
     * 更新进度条
     */
    private void updateProgress() {
        progressBar = (ProgressBar) contentView2.findViewById(FtnnRes.RId("dialog_progress_bar"));
        // Multiplying by 100 before dividing keeps the integer percentage exact enough; e.g.
        // 6,553,600 of 13,107,200 bytes gives 50.
        progressBar.setProgress((int) (currentBytes.longValue() * 100 / totalBytes));
    }

    /**
     * 更新文字进度和大小
     */
    private void updateSizeText() {
        TextView sizeText = (TextView) contentView2.findViewById(FtnnRes.RId("tv_download_size"));
        // Locale.US keeps a dot as the decimal mark; the total is shown as its original text
        // rather than recomputed from totalBytes.
        sizeText.setText(String.format(Locale.US, "%.2fM/%sM", currentBytes.doubleValue() / (1024 * 1024), totalSizeText));
    }

    /**
     * 更新下载速度
     */
    private void updateSpeedText() {
        // With a 1000 ms period the difference is bytes per second; e.g. 3,145,728 − 2,097,152 =
        // 1,048,576 bytes, which becomes 1024 KB/s.
        double speed = currentBytes.doubleValue() - startBytes.doubleValue();
        speed = speed / 1024d; // 先变成k
        // A later report smaller than the baseline would give a negative speed, so it is shown as
        // 0.
        speed = speed < 0 ? 0 : speed; // 防止过小

        TextView sizeText = (TextView) contentView2.findViewById(FtnnRes.RId("tv_download_status"));
        sizeText.setText(String.format("%.0f KB/s", speed));
    }

    /**
     * 已下载
     *
     * @param downloadBytes
     */
    public void setDownloaded(long downloadBytes) {
        //第一次设置
        if (startBytes.get() == 0) {
            // The first reported value becomes the baseline, so bytes counted before the first
            // report are not shown as one tick's speed.
            startBytes.set(downloadBytes);
        }
        currentBytes.set(downloadBytes);
    }

    public void showUpdateInfo(GameUpgradeInfo info) {

        DialogParams dialogParams = buildConfig(info);

        setData(dialogParams);

        LinearLayout content = (LinearLayout) contentView.findViewById(FtnnRes.RId("dialog_content"));
        contentView2 = LayoutInflater.from(mContext).inflate(
                FtnnRes.RLayout("m4399_ope_dialog_downloading_item"), null);
        // contentView2 exists only after this call, and every update method and startDownload look
        // up views inside it.
        content.addView(contentView2);
    }

    public void setRetryListener(final RetryListener retryListener) {
        leftButton.setVisibility(View.GONE);
        leftListener = null; // left button listener

        // The retry action is wired only when the right button is hidden; if it is already
        // visible, its text and listener stay unchanged.
        if (rightButton.getVisibility() == View.GONE) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(FtnnRes.RStringStr("m4399_ope_retry"));
            rightButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FtnnLog.d("DialogLoading", "onPositive btn click in Loading dialog");
                    retryListener.onRetry();
                }
            });
        }
    }

    public void startDownload() {
        startBytes = new AtomicLong(0);
        currentBytes = new AtomicLong(0);

        updateSpeedText();
        updateSizeText();

        progressBar = (ProgressBar) contentView2.findViewById(FtnnRes.RId("dialog_progress_bar"));
        progressBar.setMax(100);
        updateProgress();

        timer = new Timer();
        // First redraw after 100 ms, then one every 1000 ms, which is the window the speed text
        // assumes.
        timer.schedule(timerTask, 100, 1000);
    }

    public void stopDownload() {
        timer.cancel();
        // Nulling the field tells onStop that the timer is already cancelled.
        timer = null;

        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed another way (back key): the progress updates end with the dialog.
        if (timer != null) {
            timer.cancel();
        }
    }
}
