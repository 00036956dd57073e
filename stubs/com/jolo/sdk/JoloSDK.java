/*
 * Stand-in for the Jolo (HTC) game SDK, a vendor jar no registry serves: only the members
 * JoloSdkAdapter and its listeners call. Login lets the user in (result -1, RESULT_OK) with an id
 * derived from the game code and a login count; pay answers unpaid (result 0, RESULT_CANCELED).
 */
package com.jolo.sdk;

import android.app.Activity;
import android.content.Intent;

import com.jolo.account.Jolo;
import com.jolo.jolopay.JoloPay;

public class JoloSDK {
    private static String gameCode;
    private static int logins;
    private static Jolo.onAccountResult accountListener;
    private static JoloPay.onPayResult payListener;

    public static void initJoloSDK(Activity activity, String code) {
        gameCode = code;
    }

    public static void initCallBack(Jolo.onAccountResult account, JoloPay.onPayResult pay) {
        accountListener = account;
        payListener = pay;
    }

    public static void login(Activity activity) {
        logins++;
        String userId = "jolo" + gameCode + "_" + logins;
        Intent data = new Intent();
        data.putExtra("user_name", "player" + logins);
        data.putExtra("user_id", userId);
        data.putExtra("user_session", "session_" + userId);
        data.putExtra("game_signature", "");
        data.putExtra("signature_string", userId);
        accountListener.onAccount(Activity.RESULT_OK, data);
    }

    public static void logoff(Activity activity) { }

    public static void startPay(Activity activity, String order, String sign) {
        payListener.onPay(Activity.RESULT_CANCELED, null);
    }

    public static void releaseJoloSDK() { }
}
