/*
 * Handler that, on message 4, swaps the dialog's progress bar for its logo; any other message is
 * ignored.
 */
package sms.purchasesdk.cartoon.ui;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {
    final PurchaseDialog2 dialog;

    DialogHandler(PurchaseDialog2 dialog2) {
        dialog = dialog2;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 4) {
            dialog.showResult();
        }
    }
}
