package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface.OnCancelListener;

/**
 * 等待中的进度框。
 */
public class DialogHelper {

    /**
     * 显示一个转圈的进度框；cancelListener 为 null 时不能取消。
     */
    public static ProgressDialog showProgressDialog(Activity activity, String title, String msg,
            OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelListener != null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
