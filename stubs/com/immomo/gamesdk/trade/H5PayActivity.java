/*
 * Stand-in for the Momo SDK's H5 pay page (vendor jar): it takes no payment; it answers
 * RESULT_CANCELED (unpaid) and closes.
 */
package com.immomo.gamesdk.trade;

import android.app.Activity;
import android.os.Bundle;

public class H5PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
