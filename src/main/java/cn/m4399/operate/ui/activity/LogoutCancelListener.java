/*
 * Left-button handler for the logout confirmation dialog: it only dismisses the dialog and does
 * not log out.
 */
package cn.m4399.operate.ui.activity;

import cn.m4399.operate.ui.widget.CommonDialog;

class LogoutCancelListener implements CommonDialog.OnLeftClickListener {
    final UserCenterActions parent;
    private final CommonDialog dialog;

    LogoutCancelListener(UserCenterActions parent, CommonDialog commonDialog) {
        this.parent = parent;
        this.dialog = commonDialog;
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }
}
