/*
 * Handles the purchase dialog's cancel button: unless the activity held in Global is finishing, it
 * closes the dialog and then reports the cancel through the dialog's result handler.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import java.util.HashMap;

import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

class CancelClickListener implements View.OnClickListener {
    final PurchaseDialog2 dialog;

    CancelClickListener(PurchaseDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Global's context is cast to Activity, so it must hold one; when it is finishing, only a
        // log line is written and the dialog stays open.
        if (((Activity)Global.getContext()).isFinishing()) {
            PurchaseLogger.logError("PurchaseDialog", "Activity is finished!");
        } else {

            dialog.dismiss();

            // The dialog is closed before the result goes out; the callback carries code 1201 with
            // null data and travels as the obj of message 5.
            dialog.purchaseCallback.setResultCode(1201);
            dialog.purchaseCallback.setResultData((HashMap) null);
            Message msg = dialog.resultHandler.obtainMessage();
            msg.what = 5;
            msg.obj = dialog.purchaseCallback;
            msg.sendToTarget();
        }
    }
}
