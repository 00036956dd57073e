/*
 * Shows a result code and message for a failed check and ends the process when its single button
 * is pressed. Touch outside, cancel and the back key are all disabled, so that button is the only
 * way out.
 */
package cn.m4399.operate.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * 检验包未通过对话框
 *
 */
public class ErrorDialog extends CommonDialog {

    private Handler mHandler;

    public ErrorDialog(Context context, int code, String msg) {
        super(context);

        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Ends the whole process, not just the dialog.
                    System.exit(0);
                }

                return false;
            }
        });

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        CommonDialog.DialogParams dialogParams = buildConfig(code, msg);
        OnRightClickListener rightClickListener = null;
        OnLeftClickListener leftClickListener = new OnLeftClickListener() {

            @Override
            public void onLeftClick() {
                ErrorDialog.this.dismiss();
                // The 100 ms delay lets the dismiss run before the process ends.
                mHandler.sendEmptyMessageDelayed(1, 100);
            }
        };

        setData(dialogParams, rightClickListener, leftClickListener);
    }

    private CommonDialog.DialogParams buildConfig(int code, String msg) {
        CommonDialog.DialogParams params = new CommonDialog.DialogParams();

        params.title = getString("m4399_ope_check_error");
        params.buttonTexts = new String[]{getString("m4399_ope_update_quit_game")};
        params.iconResId = FtnnRes.RDrawable("m4399_ope_account_type_sina_weibo");

        // Builds two lines, the code and then the message, each formatted from its own string
        // resource.
        String text = String.valueOf(String.format(getString("m4399_ope_result_code"), code))
                + "\n"
                + String.format(getString("m4399_ope_result_msg"), msg);
        params.message = text;
        return params;
    }

    private String getString(String name) {
        return FtnnRes.RStringStr(name);
    }

    /**
     * The empty body swallows the back key, so it neither dismisses nor cancels the dialog.
     */
    @Override
    public void onBackPressed() {

    }
}
