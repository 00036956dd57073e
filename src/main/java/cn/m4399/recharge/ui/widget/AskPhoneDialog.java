/*
 * Shows a dialog with a phone number and two buttons, using the style and layout looked up by name
 * through FtnnRes in the constructor. Each setter finds its view in that content on every call and
 * does nothing if the view is absent, so the number and both click listeners can be set any time
 * after construction.
 */
package cn.m4399.recharge.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.m4399.recharge.utils.common.FtnnRes;

public class AskPhoneDialog extends Dialog {

    public AskPhoneDialog(Context context) {
        super(context, FtnnRes.RStyle("m4399DialogStyle"));
        setContentView(FtnnRes.RLayout("m4399_rec_dialog_ask_phone"));
    }

    public void setTelNumber(String number) {
        TextView telNumberView = (TextView) findViewById(FtnnRes.RId("tel_number"));
        if (null != telNumberView) {
            telNumberView.setText(number);
        }
    }

    public void setOnNotNowListener(View.OnClickListener listener) {
        Button notNowButton = (Button) findViewById(FtnnRes.RId("not_now"));
        if (null != notNowButton) {
            notNowButton.setOnClickListener(listener);
        }
    }

    public void setOnCallNowListener(View.OnClickListener listener) {
        Button callNowButton = (Button) findViewById(FtnnRes.RId("call_now"));
        if (null != callNowButton) {
            callNowButton.setOnClickListener(listener);
        }
    }
}
