/*
 * Stand-in for the vivo pay screen (com.vivo.account.base), a vendor jar no registry serves. It
 * answers unpaid: RESULT_CANCELED, and closes.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
