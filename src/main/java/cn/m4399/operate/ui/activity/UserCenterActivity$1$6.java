package cn.m4399.operate.ui.activity;

import cn.m4399.operate.control.accountcenter.ComplaintsJSHandler;

class UserCenterActivity$1$6 implements ComplaintsJSHandler.CommitListener {
  final UserCenterActivity$1 this$1;

  UserCenterActivity$1$6(UserCenterActivity$1 o) {
    this.this$1 = o;
  }

  /**
   * Runs when the complaints page reports a successful submission, and closes that page.
   */
  @Override
  public void onCommitSuccess() {
    UserCenterActivity$1.access$1100(this.this$1).hideWebFragment();
  }
}
