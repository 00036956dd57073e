/*
 * Gives the same press feedback as the other listeners but with the dialog's enter drawables,
 * which the two-button row puts behind its confirm button.
 */
package sms.purchasesdk.cartoon.ui;

import android.view.MotionEvent;
import android.view.View;

class EnterTouchListener implements View.OnTouchListener {
    final  PurchaseDialog dialog;

    EnterTouchListener(PurchaseDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(dialog.enterPressBg);
		} else {
			v.setBackgroundDrawable(dialog.enterBg);
		}
		// Left unconsumed so the click listener still fires.
		return false;
	}
}
