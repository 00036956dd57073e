/*
 * Shows a hint dialog with cancel and pay buttons whose click handlers the caller supplies. The
 * dialog attaches no behaviour of its own, so neither button closes it unless the given listener
 * calls dismiss.
 */
package cn.m4399.recharge.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import cn.m4399.recharge.utils.common.FtnnRes;

public class SmsHintDialog extends Dialog {

    public SmsHintDialog(Context context) {
        super(context, FtnnRes.RStyle("m4399DialogStyle"));
        setContentView(FtnnRes.RLayout("m4399_rec_dialog_duanxin_hint"));
    }

    public void setCancelListener(View.OnClickListener listener) {
        Button button = (Button) findViewById(FtnnRes.RId("sms_hint_cancel"));
        // If the layout has no button with this name, the listener is dropped without any error.
        if (button != null)
            button.setOnClickListener(listener);
    }

    public void setPayListener(View.OnClickListener listener) {
        Button button = (Button) findViewById(FtnnRes.RId("sms_hint_pay"));
        if (button != null)
            button.setOnClickListener(listener);
    }
}
