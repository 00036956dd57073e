/* Stand-in for the AnJuBao SDK's authorization screen (vendor jar): it authorizes at once. */
package com.ajb.game.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.ajb.ajb_game_sdk_lib.constant.SdkConfig;

public class AuthorizationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(SdkConfig.GAME_AUTHORIZATION_RESULT_SUCCESS);
        finish();
    }
}
