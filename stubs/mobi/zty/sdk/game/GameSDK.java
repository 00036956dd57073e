/*
 * Stand-in for the muzhi channel SDK's GameSDK (vendor jar, not served by any registry). Only the
 * members the project calls. Login answers the listener set at init with a user derived from the
 * app's package; pay answers cancelled (unpaid).
 */
package mobi.zty.sdk.game;

import android.app.Activity;

public class GameSDK {

    private static final GameSDK INSTANCE = new GameSDK();
    private static GameSDKLoginListener loginListener;

    public static GameSDK getInstance() {
        return INSTANCE;
    }

    public static void initSDK(Activity activity, GameSDKLoginListener listener, boolean landscape) {
        loginListener = listener;
    }

    public static void Login(Activity activity) {
        int userId = Math.abs(activity.getPackageName().hashCode());
        loginListener.onLoginSucess("token" + userId, userId, "");
    }

    public static void startPay(Activity activity, String serverId, int roleLevel, String serverName,
            String roleName, String orderId, String ext, int amount, int rate, String productName,
            GameSDKPaymentListener listener) {
        listener.onPayCancelled();
    }

    public void makeToast(String msg) {
    }
}
