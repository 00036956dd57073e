/*
 * Offers a game upgrade with a versioned title, the update notes, the release date and the size,
 * plus a next-time button and an update or install button. showUpdate builds the content first,
 * then showForced or showOptional decides whether the next-time button and cancelling are
 * available. For a compulsory upgrade the back key shows a hint, and exitRunnable, compared
 * against retryCount, ends the process when back is pressed twice within two seconds.
 */
package cn.m4399.operate.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.m4399.operate.info.GameUpgradeInfo;
import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * 更新对话框
 *
 */
public class UpdateDialog extends CommonDialog {

    Handler mHandler;
    /**
     * Counts back presses that posted exitRunnable; each run of the runnable compares this against
     * its own run count.
     */
    private int retryCount = 0;

    private GameUpgradeInfo updateInfo;
    private Runnable exitRunnable = new Runnable() {
        private int count = 0;

        @Override
        public void run() {
            count++;
            // One press: retryCount 1, the run two seconds later makes count 1, so they match and
            // nothing happens. Two presses within two seconds: retryCount is 2 when the first run
            // makes count 1, so they differ and the process exits.
            if (retryCount != count) {
                System.exit(0);
            }
        }
    };

    public UpdateDialog(Context context) {
        super(context);

        mHandler = new Handler();

        setCanceledOnTouchOutside(false);
    }

    private void bindContent(View content, final GameUpgradeInfo upgradeInfo) {
        TextView timeText = (TextView) content.findViewById(FtnnRes
                .RId("m4399_ope_dialog_update_time"));
        TextView desc = (TextView) content.findViewById(FtnnRes
                .RId("dialog_content_size"));
        TextView descOrigin = (TextView) content.findViewById(FtnnRes
                .RId("dialog_content_size_original"));

        String dateLabel = FtnnRes.RStringStr("m4399_ope_dialog_update_time");
        timeText.setText(String.format(dateLabel, upgradeInfo.getDate()));

        // Both sizes are megabyte strings; the patch size is used for a patch upgrade, the full
        // size otherwise.
        float size = Float.valueOf(upgradeInfo.isPatchUpgrade() ? upgradeInfo.getPatchSize() : upgradeInfo.getSize());
        // Only a patch that still has to be downloaded shows the full size, struck through, beside
        // the smaller patch size.
        if (upgradeInfo.isPatchUpgrade() && !upgradeInfo.isHaveLocalApk()) {
            // 增量更新时显示原size
            float originSize = Float.valueOf(upgradeInfo.getSize());
            String originSizeText = String.format("(%.1fM)", originSize);
            SpannableString spannableString = new SpannableString(originSizeText);
            // The span from 1 to length − 1 skips the parentheses, so only the number and "M" are
            // struck through.
            spannableString.setSpan(new StrikethroughSpan(), 1, originSizeText.length() - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            descOrigin.setText(spannableString);
        }

        String sizeText;
        if (upgradeInfo.isHaveLocalApk()) {
            // A local APK means the download is already done, so the size carries a completion
            // note.
            sizeText = "%.1fM(下载完成)";
        } else {
            sizeText = "%.1fM";
        }

        desc.setText(String.format(sizeText, size));
    }

    private void buildUpdateDialog(GameUpgradeInfo updateInfo) {
        this.updateInfo = updateInfo;

        DialogParams params = new DialogParams();

        String btnLabel;

        // With a local APK the button and title switch to install wording instead of update
        // wording.
        if (updateInfo.isHaveLocalApk()) {
            btnLabel = FtnnRes.RStringStr("m4399_ope_install_now");
            params.title = String.format(FtnnRes.RStringStr("m4399_ope_dialog_install_title"), updateInfo.getVersion());
        } else {
            btnLabel = FtnnRes.RStringStr("m4399_ope_update_now");
            params.title = String.format(FtnnRes.RStringStr("m4399_ope_dialog_update_title"), updateInfo.getVersion());
        }

        params.message = updateInfo.getUpdateInfo();
        String btnLabelNext = FtnnRes.RStringStr("m4399_ope_action_next_time");
        params.buttonTexts = new String[]{btnLabelNext, btnLabel};

        setData(params);

        LinearLayout content = (LinearLayout) contentView.findViewById(FtnnRes.RId("dialog_content"));
        View contentItem = LayoutInflater.from(mContext).inflate(
                FtnnRes.RLayout("m4399_ope_dialog_update_content"), null);
        content.addView(contentItem);
        bindContent(contentItem, updateInfo);
    }

    public void showForced() {
        // Hiding the next-time button and turning off cancelling leaves update as the only action.
        leftButton.setVisibility(View.GONE);
        setCancelable(false);

        show();
    }

    public void showOptional() {
        leftButton.setVisibility(View.VISIBLE);

        show();
    }

    public void showUpdate(GameUpgradeInfo updateInfo) {
        buildUpdateDialog(updateInfo);
    }

    @Override
    public void onBackPressed() {
        // 强制更新时提示, 短时间内连续按返回键则退出
        if (updateInfo != null && updateInfo.isCompel()) {
            Toast.makeText(mContext, FtnnRes.RStringStr("m4399_ope_update_force_hint"), Toast.LENGTH_SHORT).show();
            retryCount++;
            mHandler.postDelayed(exitRunnable, 2000);
        }

        // The default handling still runs; a dialog shown through showForced is not cancelable, so
        // it stays open.
        super.onBackPressed();
    }

}
