/*
 * Key listener that empties the EditText it is attached to when the clear key arrives.
 */
package sms.purchasesdk.cartoon.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class ClearOnEnterListener implements View.OnKeyListener {
    final PurchaseDialog2 dialog;

    ClearOnEnterListener(PurchaseDialog2 dialogx) {
        dialog = dialogx;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 按键码28(KEYCODE_CLEAR)时清空EditText内容
        if (keyCode == 28) {
            EditText textView = (EditText)v;
            textView.setText("");
            // Both branches return false, so the key event is never consumed and normal key
            // handling still runs after the text is cleared.
            return false;
        } else {
            return false;
        }
    }
}
