/*
 * Handles the confirm button: when the activity in Global is not finishing, it shows the shared
 * progress dialog and sends a pay request to the dialog's pay handler.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

class OrderClickListener implements View.OnClickListener {
    final PurchaseDialog2 dialog;

    OrderClickListener(PurchaseDialog2 dialogx) {
        this.dialog = dialogx;
    }

    @Override
    public void onClick(View view) {
        if (((Activity)Global.getContext()).isFinishing()) {
            PurchaseLogger.logError("PurchaseDialog", "Activity is finished!");
        } else {

            DialogManager.getInstance().showProgressDialog();
            // The extras carry the order's version as OrderCount and its enabled flag as
            // multiSubs, for the pay handler to read.
            Bundle extras = new Bundle();
            extras.putInt("OrderCount", this.dialog.order.getVersion());
            extras.putBoolean("multiSubs", this.dialog.order.isEnabled());
            Message msg = this.dialog.payHandler.obtainMessage();
            // Message 2 with arg1 set to 1 holds the purchase callback as obj, so the pay side can
            // report back through it.
            msg.what = 2;
            msg.obj = this.dialog.purchaseCallback;
            msg.arg1 = 1;
            msg.setData(extras);
            msg.sendToTarget();
        }
    }
}
