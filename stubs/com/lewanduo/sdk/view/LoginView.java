/* Stand-in for the Lewan SDK's login view listener type (vendor jar). */
package com.lewanduo.sdk.view;

public class LoginView {
    public interface LoginStateInfo {
        void onLoginCancel();

        void onLoginFailed(String msg);

        void onLoginSuccess(String data);
    }
}
