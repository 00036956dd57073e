/* Stand-in for the AnJuBao SDK's payment screen (vendor jar): it closes unpaid. */
package com.ajb.game.sdk.pay;

import android.app.Activity;
import android.os.Bundle;

public class PayMentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
