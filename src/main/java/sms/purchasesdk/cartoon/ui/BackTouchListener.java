/*
 * Shows the dialog's pressed back drawable on finger-down and its normal back drawable on any
 * other touch action.
 */
package sms.purchasesdk.cartoon.ui;

import android.view.MotionEvent;
import android.view.View;

class BackTouchListener implements View.OnTouchListener {
    final  PurchaseDialog dialog;

    BackTouchListener( PurchaseDialog dialog)
    {
        this.dialog = dialog;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(dialog.backPressBg);
		} else {
			v.setBackgroundDrawable(dialog.backBg);
		}
		// Not consuming the event lets the view's click listener still fire.
		return false;
	}
}
