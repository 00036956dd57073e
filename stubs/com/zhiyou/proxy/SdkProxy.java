/*
 * Stand-in for the Zhiyou SDK proxy (vendor jar, not served by any registry). Only the members the
 * project calls. Init answers 1 (done); login answers 1 with a user derived from the app's
 * package; pay answers 2 (not paid); exit and resume answer at once; logout forgets the user.
 */
package com.zhiyou.proxy;

import android.app.Activity;

import com.zhiyou.common.OmnExitListener;
import com.zhiyou.common.OmnInitListener;
import com.zhiyou.common.OmnLoginListener;
import com.zhiyou.common.OmnPayListener;
import com.zhiyou.common.OmnResumeListener;
import com.zhiyou.common.PayData;
import com.zhiyou.common.SdkData;
import com.zhiyou.common.UserData;

public class SdkProxy {

    private static final SdkProxy INSTANCE = new SdkProxy();
    private UserData userData = new UserData(null);

    public static SdkProxy getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, OmnInitListener listener) {
        listener.onFinished(1);
    }

    public void login(Activity activity, Object extra, OmnLoginListener listener) {
        userData = new UserData("zy" + Math.abs(activity.getPackageName().hashCode()));
        listener.onFinished(1, "ok");
    }

    public void pay(Activity activity, PayData payData, OmnPayListener listener) {
        listener.onFinished(2, "cancel");
    }

    public void logout(Activity activity) {
        userData = new UserData(null);
    }

    public void onExit(Activity activity, OmnExitListener listener) {
        listener.onFinished();
    }

    public void onResume(Activity activity, OmnResumeListener listener) {
        listener.onFinished();
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void showbar(Activity activity, boolean show) {
    }

    public UserData getUserData() {
        return userData;
    }

    public SdkData getSdkData() {
        return new SdkData();
    }
}
