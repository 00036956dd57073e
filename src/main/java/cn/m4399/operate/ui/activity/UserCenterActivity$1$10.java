package cn.m4399.operate.ui.activity;

import cn.m4399.operate.ui.widget.CommonDialog;

/**
 * The left button of the dialog only dismisses it. No other action follows.
 */
class UserCenterActivity$1$10 implements CommonDialog.OnLeftClickListener {
    final UserCenterActivity$1 parent;
    private final CommonDialog dialog;

    UserCenterActivity$1$10(UserCenterActivity$1 parent, CommonDialog commonDialog) {
        this.parent = parent;
        this.dialog = commonDialog;
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }
}
