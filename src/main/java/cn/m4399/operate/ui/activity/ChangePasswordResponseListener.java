package cn.m4399.operate.ui.activity;

import android.widget.Toast;

import cn.m4399.operate.control.accountcenter.AccountJsHandler;
import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * Listener for an account JS action. On failure or error it puts the user center fragment back in
 * the container. It then drops the web fragment reference and shows the server message as a long
 * toast.
 */
class ChangePasswordResponseListener implements AccountJsHandler.ResponseListener {
    final UserCenterActions parent;

    ChangePasswordResponseListener(UserCenterActions parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(String message) {
        UserCenterActions.activityOf(parent).getSupportFragmentManager().beginTransaction()
                .replace(FtnnRes.RId("usercenter_fragment"), UserCenterActions.activityOf(parent).userCenterFragment)
                .commit();
        // With the field cleared, the back key finishes the activity again instead of navigating a
        // page that is gone.
        UserCenterActions.activityOf(parent).webFragment = null;
        Toast.makeText(UserCenterActions.activityOf(parent), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String message) {
        UserCenterActions.activityOf(parent).getSupportFragmentManager().beginTransaction()
                .replace(FtnnRes.RId("usercenter_fragment"), UserCenterActions.activityOf(parent).userCenterFragment)
                .commit();
        UserCenterActions.activityOf(parent).webFragment = null;
        Toast.makeText(UserCenterActions.activityOf(parent), message, Toast.LENGTH_LONG).show();
    }
}
