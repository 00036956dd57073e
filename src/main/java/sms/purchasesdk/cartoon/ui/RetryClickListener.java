/*
 * Handles the bottom-button tap of a ResultDialog. Based on the button's text, it either restarts
 * the purchase or delivers the result.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

class RetryClickListener implements View.OnClickListener {
    final ResultDialog dialog;

    RetryClickListener(ResultDialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {
        // With the rebuy label, the dialog closes and message 0, carrying arg1 0 and the
        // PayListener, goes to the callback handler instead of the result handler.
        if (dialog.button.getText().equals("重 新 购 买")) {
            if (((Activity) Global.getContext()).isFinishing()) {
                PurchaseLogger.logError("resultDialog",
                        "Activity is finished!");
            } else {
                dialog.dismiss();
                Message msg = dialog.callbackHandler.obtainMessage();
                msg.what = 0;
                msg.obj = dialog.orderCallback;
                msg.arg1 = 0;
                msg.sendToTarget();
            }

        } else {
            // Any other label, including the confirm text set by init, reports the result the same
            // way ConfirmClickListener does but leaves the progress dialog alone.
            if (((Activity) Global.getContext()).isFinishing()) {
                PurchaseLogger.logError("resultDialog",
                        "Activity is finished!");
            } else {
                dialog.dismiss();
                dialog.orderCallback.setResultCode(dialog.resultCode);
                dialog.orderCallback.setResultData(dialog.returnObject);
                Message msg = dialog.resultHandler.obtainMessage();
                msg.what = 5;
                msg.obj = dialog.orderCallback;
                msg.sendToTarget();
            }
        }

    }
}
