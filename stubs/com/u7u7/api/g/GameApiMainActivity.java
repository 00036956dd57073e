/*
 * Stand-in for the u7 SDK's pay screen (vendor jar, not served by any registry): it returns
 * RESULT_CANCELED (not paid) unless a test sets paid.
 */
package com.u7u7.api.g;

import android.app.Activity;
import android.os.Bundle;

public class GameApiMainActivity extends Activity {
    /** Tests set this to have the pay screen answer RESULT_OK. */
    public static boolean paid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(paid ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
