/*
 * Closes a ResultDialog on a confirm tap and passes its result code and data to the result handler
 * as message 5, with the dialog's PayListener as the message object.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

class ConfirmClickListener implements View.OnClickListener {
	final ResultDialog dialog;

	ConfirmClickListener(ResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// If the activity is finishing, only an error is logged; nothing is dismissed or sent, and
		// the dialog stays open.
		if (((Activity) Global.getContext()).isFinishing()) {
			PurchaseLogger.logError("ResultDialog", "Activity is finished!");
		} else {
			dialog.dismiss();
			DialogManager.getInstance().dismissProgressDialog();
			dialog.orderCallback.setResultCode(dialog.resultCode);
			dialog.orderCallback.setResultData(dialog.returnObject);
			Message msg = dialog.resultHandler.obtainMessage();
			msg.what = 5;
			msg.obj = dialog.orderCallback;
			msg.sendToTarget();
		}

	}
}
