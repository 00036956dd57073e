/*
 * Click handler that closes the dialog whatever button was pressed.
 */
package cn.m4399.operate.control.initilize;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final OpeInitilizer initilizer;

    DialogDismissListener(OpeInitilizer initilizer) {
        this.initilizer = initilizer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so every button only dismisses.
        dialog.dismiss();
    }
}
