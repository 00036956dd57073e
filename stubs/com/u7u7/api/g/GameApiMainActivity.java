/*
 * Stand-in for the u7 SDK's pay screen (vendor jar, not served by any registry): it returns
 * RESULT_CANCELED (not paid).
 */
package com.u7u7.api.g;

import android.app.Activity;
import android.os.Bundle;

public class GameApiMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
