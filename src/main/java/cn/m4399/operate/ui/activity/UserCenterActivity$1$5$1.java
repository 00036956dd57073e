package cn.m4399.operate.ui.activity;

import cn.m4399.operate.ui.widget.CommonDialog;

/**
 * The right button of the dialog dismisses the dialog first, then finishes the activity and logs
 * out through the enclosing listener.
 */
class UserCenterActivity$1$5$1 implements CommonDialog.OnRightClickListener {
    final UserCenterActivity$1$5 parent;
    private final CommonDialog dialog;

    UserCenterActivity$1$5$1(UserCenterActivity$1$5 parent, CommonDialog commonDialog) {
        this.parent = parent;
        this.dialog = commonDialog;
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
        UserCenterActivity$1$5.access$800(parent).exitAndLogout();
    }
}
