/*
 * Stand-in for the Xiaomi game centre SDK (com.xiaomi.gamecenter.sdk), which is not available
 * here. Login lets a user in at once (code 0) with a numeric uid derived from the app id and key
 * given to Init; a payment is never made, so pay answers -18004 (cancelled, unpaid). The entrance
 * page is not available.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

public class MiCommplatform {
    private static MiCommplatform instance;
    private final MiAppInfo appInfo;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo) {
        instance = new MiCommplatform(appInfo);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        long uid = (appInfo.getAppId() + "|" + appInfo.getAppKey()).hashCode() & 0xffffffffL;
        listener.finishLoginProcess(0, new MiAccountInfo(uid, "player_" + uid));
    }

    public void miUniPayOnline(Activity activity, MiBuyInfoOnline info, Bundle extra, OnPayProcessListener listener) {
        listener.finishPayProcess(-18004);
    }

    public boolean canOpenEntrancePage() {
        return false;
    }
}
