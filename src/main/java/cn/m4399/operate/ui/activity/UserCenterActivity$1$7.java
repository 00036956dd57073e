package cn.m4399.operate.ui.activity;

import cn.m4399.operate.ui.fragment.CustomWebClient;
import cn.m4399.operate.ui.fragment.CustomWebFragment;

/**
 * Web client for the complaints page. Closing the page also hides the activity's web fragment.
 */
class UserCenterActivity$1$7 extends CustomWebClient {
  final UserCenterActivity$1 this$1;

  UserCenterActivity$1$7(UserCenterActivity$1 o) {
    super();
    this.this$1 = o;
  }

  @Override
  public void closeWebView(CustomWebFragment customWebFragment) {
    super.closeWebView(customWebFragment);
    UserCenterActivity$1.access$1100(this.this$1).hideWebFragment();
  }
}
