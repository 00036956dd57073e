/*
 * Shows a modal information dialog whose style, layout and views are all looked up by resource
 * name through FtnnRes. The constructor applies the style and layout, stops touches outside the
 * dialog from closing it, and wires the close button to dismiss. The title and message are set
 * afterwards, and each setter does nothing when the layout lacks the matching view.
 */
package cn.m4399.recharge.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.m4399.recharge.utils.common.FtnnRes;

public class InstructionDialog extends Dialog {
    public InstructionDialog(Context context) {
        super(context, FtnnRes.RStyle("m4399DialogStyle"));
        setContentView(FtnnRes.RLayout("m4399_rec_dialog_instruction"));
        setCanceledOnTouchOutside(false);
        // Must run after setContentView, because findViewById only finds views once the layout is
        // set.
        initCloseButton();
    }

    private void initCloseButton() {
        Button button = (Button) findViewById(FtnnRes.RId("ins_close"));
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InstructionDialog.this.dismiss();
            }
        });
    }

    public void setMessage(String message) {
        TextView title = (TextView) findViewById(FtnnRes.RId("instruction"));
        if (title != null)
            title.setText(message);
    }

    public void setTitle(String title) {
        TextView titleTv = (TextView) findViewById(FtnnRes.RId("int_title"));
        if (titleTv != null)
            titleTv.setText(title);
    }
}
