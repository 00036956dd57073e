/*
 * Asks the user to type a code that is shown as an image. The caller fills the image with
 * setCodeImage, supplies the ok and refresh handlers, and then reads the typed text with getCode
 * or resets it with clearCode. Only the cancel button is wired inside the class, and it dismisses
 * the dialog; touches outside do not close it. The input field is looked up once in the
 * constructor and kept, while the other views are looked up again on each call.
 */
package cn.m4399.recharge.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.m4399.recharge.utils.common.FtnnRes;

public class VerifyDialog extends Dialog {
    private EditText codeInput;

    public VerifyDialog(Context context) {
        super(context, FtnnRes.RStyle("m4399DialogStyle"));
        setContentView(FtnnRes.RLayout("m4399_rec_dialog_id_verifiy"));
        setCanceledOnTouchOutside(false);

        initCancelButton();

        // The reference is kept after setContentView, and getCode and clearCode both depend on it.
        codeInput = (EditText) findViewById(FtnnRes.RId("id_edittext"));
    }

    private void initCancelButton() {
        Button button = (Button) findViewById(FtnnRes.RId("id_cancel"));
        if (button == null)
            return;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyDialog.this.dismiss();
            }
        });
    }

    public void setCodeImage(Bitmap bmp) {
        ImageView imageView = (ImageView) findViewById(FtnnRes.RId("id_code"));
        // A null bitmap leaves the previous image in place instead of clearing it.
        if (bmp != null && imageView != null) {
            imageView.setImageBitmap(bmp);
        }
    }

    public String getCode() {
        return codeInput.getText().toString();
    }

    public void clearCode() {
        codeInput.setText("");
    }

    public void setOkListener(View.OnClickListener listener) {
        Button okBtn = (Button) findViewById(FtnnRes.RId("id_ok"));
        if (okBtn != null)
            okBtn.setOnClickListener(listener);
    }

    public void setRefreshListener(View.OnClickListener listener) {
        Button refreshBtn = (Button) findViewById(FtnnRes.RId("id_refresh"));
        if (refreshBtn != null)
            refreshBtn.setOnClickListener(listener);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setMessageVisibility(int visibility) {
        TextView msgTv = (TextView) findViewById(FtnnRes.RId("id_message"));
        if (msgTv != null)
            msgTv.setVisibility(visibility);
    }
}
