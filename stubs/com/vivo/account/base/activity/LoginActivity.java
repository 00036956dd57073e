/*
 * Stand-in for the vivo account SDK's login screen (com.vivo.account.base), a vendor jar no registry
 * serves. It lets the user in at once with an open id derived from the app's package and a login
 * count, tells the registered account listeners and closes.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.account.base.accounts.VivoAccountManager;

public class LoginActivity extends Activity {
    private static int logins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logins++;
        String openId = "vivo" + Math.abs(getPackageName().hashCode()) + "_" + logins;
        VivoAccountManager.notifyLogin("player" + logins, openId, "token_" + openId);
        finish();
    }
}
