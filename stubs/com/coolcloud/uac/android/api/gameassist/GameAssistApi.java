/* Stand-in for the Coolpad game assistant (floating assistant, vendor jar); it shows nothing. */
package com.coolcloud.uac.android.api.gameassist;

public class GameAssistApi {

    public interface SwitchingAccount {
        void onSwitchingAccounts();
    }

    public void addOnSwitchingAccountListen(SwitchingAccount listener) {
    }

    public void setIsShowAssist(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
