/* Stand-in for the AppChina user SDK's login listener (vendor jar). */
package com.appchina.usersdk;

import android.app.Activity;

import com.appchina.model.ErrorMsg;
import com.appchina.model.LoginErrorMsg;

public abstract class CallBackListener {
    public abstract void onError(Activity activity, ErrorMsg error);

    public abstract void onLoginError(Activity activity, LoginErrorMsg error);

    public abstract void onLoginSuccess(Activity activity, Account account);
}
