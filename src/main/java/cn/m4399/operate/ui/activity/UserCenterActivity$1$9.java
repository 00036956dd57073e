package cn.m4399.operate.ui.activity;

import cn.m4399.operate.ui.widget.CommonDialog;

/**
 * Confirm button of the logout dialog. It dismisses the dialog first, then closes the user center
 * and logs out.
 */
class UserCenterActivity$1$9 implements CommonDialog.OnRightClickListener {
  final UserCenterActivity$1 this$1;
  private final CommonDialog val$dialog;

  UserCenterActivity$1$9(UserCenterActivity$1 o, CommonDialog dialog) {
    this.this$1 = o;
    this.val$dialog = dialog;
  }

  @Override
  public void onRightClick() {
    val$dialog.dismiss();
    this.this$1.exitAndLogout();
  }
}
