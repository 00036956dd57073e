/*
 * Stand-in for the u7 SDK's login screen (vendor jar, not served by any registry): it lets the
 * player in at once, returning a user name derived from the appid extra.
 */
package com.u7u7.api.g;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GameApiLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("username", "u7_" + getIntent().getIntExtra("appid", 0));
        setResult(RESULT_OK, result);
        finish();
    }
}
