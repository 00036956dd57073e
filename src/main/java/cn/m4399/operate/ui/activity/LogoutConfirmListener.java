/*
 * Right-button handler for the logout dialog. It dismisses the dialog it was given, then finishes
 * the user center and logs out through exitAndLogout.
 */
package cn.m4399.operate.ui.activity;

import cn.m4399.operate.ui.widget.CommonDialog;

class LogoutConfirmListener implements CommonDialog.OnRightClickListener {
  final UserCenterActions parent;
  private final CommonDialog val$dialog;

  LogoutConfirmListener(UserCenterActions o, CommonDialog dialog) {
    this.parent = o;
    this.val$dialog = dialog;
  }

  @Override
  public void onRightClick() {
    val$dialog.dismiss();
    this.parent.exitAndLogout();
  }
}
