/*
 * Watches the change-password page in the user center's web fragment. After each page load it
 * hands the page body to the TimeoutCheck handler. Once a URL carries the success marker, it puts
 * the user center fragment back, clears the activity's web fragment and shows a notice that cannot
 * be cancelled. Closing the web view hides the web fragment through the activity.
 */
package cn.m4399.operate.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebView;

import cn.m4399.operate.ui.fragment.CustomWebClient;
import cn.m4399.operate.ui.fragment.CustomWebFragment;
import cn.m4399.operate.ui.widget.CommonDialog;
import cn.m4399.recharge.utils.common.FtnnRes;

class ChangePasswordWebClient extends CustomWebClient {
  final UserCenterActions parent;

  ChangePasswordWebClient(UserCenterActions o) {
    super();
    this.parent = o;
  }

  static UserCenterActions actionsOf(ChangePasswordWebClient o) {
    return o.parent;
  }

  @Override
  public void closeWebView(CustomWebFragment customWebFragment) {
    super.closeWebView(customWebFragment);
    UserCenterActions.activityOf(this.parent).hideWebFragment();
  }

  @Override
  public void pageFinished(CustomWebFragment customWebFragment, WebView view, String url) {
    // Let the page report its response body to the TimeoutCheck handler
    view.loadUrl("javascript:window.TimeoutCheck.checkResponse(document.body.innerHTML);");
    super.pageFinished(customWebFragment, view, url);
    if(url.indexOf("result=success") > 0) {
      FragmentManager fm = UserCenterActions.activityOf(this.parent).getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      int fragmentContainer = FtnnRes.RId("usercenter_fragment");
      Fragment userCenterFragment = UserCenterActivity.userCenterFragmentOf(UserCenterActions.activityOf(this.parent));
      transaction.replace(fragmentContainer, userCenterFragment).commit();
      // The reference is cleared after the replace, so the activity no longer holds the fragment
      // that was just swapped out.
      UserCenterActions.activityOf(this.parent).webFragment = null;
      CommonDialog dialog = new CommonDialog(UserCenterActions.activityOf(this.parent));
      CommonDialog.DialogParams tipsDlgParams = new CommonDialog.DialogParams();
      tipsDlgParams.title = FtnnRes.RStringStr("m4399_ope_warnning");
      tipsDlgParams.message = FtnnRes.RStringStr("m4399_ope_usercenter_change_pwd_warnning_msg");
      tipsDlgParams.buttonTexts = new String[]{FtnnRes.RStringStr("m4399_ope_confirm")};
      dialog.setData(tipsDlgParams, new PasswordChangedConfirmListener(this, dialog), (CommonDialog.OnLeftClickListener)null);
      // Together these keep the notice up until its single confirm button is pressed. Taps outside
      // it and the back key do nothing.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      dialog.show();
    }

  }
}
