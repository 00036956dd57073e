package cn.m4399.operate.ui.activity;

import cn.m4399.operate.ui.widget.CommonDialog;

/**
 * The right button of the dialog dismisses the dialog first, then finishes the activity and logs
 * out through the enclosing listener.
 */
class PasswordChangedConfirmListener implements CommonDialog.OnRightClickListener {
    final ChangePasswordWebClient parent;
    private final CommonDialog dialog;

    PasswordChangedConfirmListener(ChangePasswordWebClient parent, CommonDialog commonDialog) {
        this.parent = parent;
        this.dialog = commonDialog;
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
        ChangePasswordWebClient.actionsOf(parent).exitAndLogout();
    }
}
