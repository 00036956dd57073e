/*
 * Hides the activity's web fragment when the complaints page's JavaScript handler reports a
 * successful commit.
 */
package cn.m4399.operate.ui.activity;

import cn.m4399.operate.control.accountcenter.ComplaintsJSHandler;

class ComplaintsCommitListener implements ComplaintsJSHandler.CommitListener {
  final UserCenterActions parent;

  ComplaintsCommitListener(UserCenterActions o) {
    this.parent = o;
  }

  @Override
  public void onCommitSuccess() {
    UserCenterActions.activityOf(this.parent).hideWebFragment();
  }
}
