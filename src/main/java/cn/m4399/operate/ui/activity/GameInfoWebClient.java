/*
 * Web client for the game information page. Closing its web view runs the base close and then
 * hides the user center activity's web fragment.
 */
package cn.m4399.operate.ui.activity;

import cn.m4399.operate.ui.fragment.CustomWebClient;
import cn.m4399.operate.ui.fragment.CustomWebFragment;

class GameInfoWebClient extends CustomWebClient {
  final UserCenterActions parent;

  GameInfoWebClient(UserCenterActions o) {
    super();
    this.parent = o;
  }

  @Override
  public void closeWebView(CustomWebFragment customWebFragment) {
    super.closeWebView(customWebFragment);
    UserCenterActions.activityOf(this.parent).hideWebFragment();
  }
}
