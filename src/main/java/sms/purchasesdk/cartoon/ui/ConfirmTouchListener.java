/*
 * Shows the dialog's pressed confirm drawable on finger-down and its normal confirm drawable on
 * any other action, moves included.
 */
package sms.purchasesdk.cartoon.ui;

import android.view.MotionEvent;
import android.view.View;

class ConfirmTouchListener implements View.OnTouchListener {
    final  PurchaseDialog dialog; 

    ConfirmTouchListener( PurchaseDialog dialog)
    {
        this.dialog = dialog;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(dialog.confirmPressBg);
		} else {
			v.setBackgroundDrawable(dialog.confirmBg);
		}
		// Returning false keeps the event flowing on to the view's click handling.
		return false;
	}
}
