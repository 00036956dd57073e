/* Stand-in for the Unicom account sign-in API (com.teltavik.account): only the members UnipayChannel and its listeners call. */
package com.teltavik.account;

public interface AccountAPI {

    interface OnInitResultListener {
        void onResult(int code, String message);
    }

    interface OnLoginResultListener {
        void onLoginResult(int code);
    }

    interface OnLogoutResultListener {
        void onLogoutResult(int code, String message);
    }

    interface OnSwitchAccountResultListener {
        void onAccountSwitched();

        void onError(int code, String message);

        void onLogout();
    }

    interface OnAccountStatusChangedListener {
        void onAccountSwitched();

        void onLogout();
    }

    /** Thrown while another account operation is running. */
    class BusyException extends Exception {
    }
}
