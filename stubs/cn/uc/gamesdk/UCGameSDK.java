/*
 * Stand-in for the UC game SDK (cn.uc.gamesdk), a vendor jar no registry serves: only the members
 * UcSdkAdapter and its listeners call. Init succeeds (code 0); login lets the user in with a
 * session id derived from the game's cp and game ids (code 0, getSid gives it); pay answers unpaid
 * (code -500, the pay view closed); the exit view answers "exit" (-702). Float button calls do
 * nothing.
 */
package cn.uc.gamesdk;

import android.app.Activity;

import org.json.JSONObject;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCGameSDK {
    private static final UCGameSDK SDK = new UCGameSDK();
    private String sid;
    private int logins;

    public static UCGameSDK defaultSDK() {
        return SDK;
    }

    public void setOrientation(UCOrientation orientation) { }

    public void setLoginUISwitch(UCLoginFaceType type) { }

    public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        listener.callback(0, "init ok");
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException { }

    public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        logins++;
        sid = "sst_" + activity.getPackageName() + "_" + logins;
        listener.callback(0, "login ok");
    }

    public String getSid() {
        return sid;
    }

    public void logout() throws UCCallbackListenerNullException {
        sid = null;
    }

    public void pay(Activity activity, PaymentInfo info, UCCallbackListener<Object> listener)
            throws UCCallbackListenerNullException {
        listener.callback(-500, null);
    }

    public void submitExtendData(String type, JSONObject data) { }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException { }

    public void showFloatButton(Activity activity, int x, int y, boolean visible) throws UCCallbackListenerNullException { }

    public void destoryFloatButton(Activity activity) { }

    public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
        listener.callback(-702, "exit");
    }
}
