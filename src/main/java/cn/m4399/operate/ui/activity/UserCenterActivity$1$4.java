package cn.m4399.operate.ui.activity;

import android.widget.Toast;

import cn.m4399.operate.control.accountcenter.AccountJsHandler;
import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * Listener for an account JS action. On failure or error it puts the user center fragment back in
 * the container. It then drops the web fragment reference and shows the server message as a long
 * toast.
 */
class UserCenterActivity$1$4 implements AccountJsHandler.ResponseListener {
    final UserCenterActivity$1 parent;

    UserCenterActivity$1$4(UserCenterActivity$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(String message) {
        UserCenterActivity$1.access$1100(parent).getSupportFragmentManager().beginTransaction()
                .replace(FtnnRes.RId("usercenter_fragment"), UserCenterActivity$1.access$1100(parent).userCenterFragment)
                .commit();
        // With the field cleared, the back key finishes the activity again instead of navigating a
        // page that is gone.
        UserCenterActivity$1.access$1100(parent).webFragment = null;
        Toast.makeText(UserCenterActivity$1.access$1100(parent), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String message) {
        UserCenterActivity$1.access$1100(parent).getSupportFragmentManager().beginTransaction()
                .replace(FtnnRes.RId("usercenter_fragment"), UserCenterActivity$1.access$1100(parent).userCenterFragment)
                .commit();
        UserCenterActivity$1.access$1100(parent).webFragment = null;
        Toast.makeText(UserCenterActivity$1.access$1100(parent), message, Toast.LENGTH_LONG).show();
    }
}
