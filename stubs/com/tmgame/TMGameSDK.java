/*
 * Stand-in for the Tianwan (TMGame) SDK entry, which no registry serves. Init answers 100; login
 * answers 100 with a login name and key derived from the app id (or a status a test sets);
 * payments answer 101 (unpaid) unless a test sets paid (100).
 */
package com.tmgame;

import android.app.Activity;

import com.tmgame.bean.ClientInfo;
import com.tmgame.bean.GameParamInfo;
import com.tmgame.bean.PayerInfo;
import com.tmgame.utils.TMOrientation;

public class TMGameSDK {
    /** Login status: 100 logged in; tests may set another (e.g. 101, cancelled). */
    public static int loginStatus = 100;
    /** Set only from test code: payments then answer 100 (paid). */
    public static boolean paid = false;

    private static final TMGameSDK INSTANCE = new TMGameSDK();
    private String appId;
    private ClientInfo clientInfo;

    public static TMGameSDK defaultSDK() {
        return INSTANCE;
    }

    public void setOrientation(TMOrientation orientation) {
    }

    public void initSDK(Activity activity, boolean debug, GameParamInfo info, TMCallBackListener listener) {
        appId = info.appId;
        listener.callback(100, "init");
    }

    public void login(Activity activity, TMCallBackListener listener) {
        if (loginStatus == 100) {
            String name = "tw" + Math.abs(appId.hashCode());
            clientInfo = new ClientInfo(name, "key" + Math.abs((name + System.nanoTime()).hashCode()));
        }
        listener.callback(loginStatus, "login");
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public void pay(Activity activity, PayerInfo info, TMCallBackListener listener) {
        listener.callback(paid ? 100 : 101, "pay");
    }

    public void exitSDK(Activity activity) {
    }
}
