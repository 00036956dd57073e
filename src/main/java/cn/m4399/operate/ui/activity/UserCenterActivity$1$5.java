package cn.m4399.operate.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebView;

import cn.m4399.operate.ui.fragment.CustomWebClient;
import cn.m4399.operate.ui.fragment.CustomWebFragment;
import cn.m4399.operate.ui.widget.CommonDialog;
import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * Web client for the change-password page. Closing hides the web fragment, and a success URL
 * restores the user center and shows a notice.
 */
class UserCenterActivity$1$5 extends CustomWebClient {
  final UserCenterActivity$1 this$1;

  UserCenterActivity$1$5(UserCenterActivity$1 o) {
    super();
    this.this$1 = o;
  }

  static UserCenterActivity$1 access$800(UserCenterActivity$1$5 o) {
    return o.this$1;
  }

  @Override
  public void closeWebView(CustomWebFragment customWebFragment) {
    super.closeWebView(customWebFragment);
    UserCenterActivity$1.access$1100(this.this$1).hideWebFragment();
  }

  @Override
  public void pageFinished(CustomWebFragment customWebFragment, WebView view, String url) {
    // Let the page report its response body to the TimeoutCheck handler
    view.loadUrl("javascript:window.TimeoutCheck.checkResponse(document.body.innerHTML);");
    super.pageFinished(customWebFragment, view, url);
    // Matches only when "result=success" occurs after the first character of the URL. A match
    // swaps the user center fragment back into the container and clears webFragment.
    if(url.indexOf("result=success") > 0) {
      FragmentManager fm = UserCenterActivity$1.access$1100(this.this$1).getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      int fragmentContainer = FtnnRes.RId("usercenter_fragment");
      Fragment userCenterFragment = UserCenterActivity.access$1300(UserCenterActivity$1.access$1100(this.this$1));
      transaction.replace(fragmentContainer, userCenterFragment).commit();
      UserCenterActivity$1.access$1100(this.this$1).webFragment = null;
      CommonDialog dialog = new CommonDialog(UserCenterActivity$1.access$1100(this.this$1));
      CommonDialog.DialogParams tipsDlgParams = new CommonDialog.DialogParams();
      tipsDlgParams.title = FtnnRes.RStringStr("m4399_ope_warnning");
      tipsDlgParams.message = FtnnRes.RStringStr("m4399_ope_usercenter_change_pwd_warnning_msg");
      tipsDlgParams.buttonTexts = new String[]{FtnnRes.RStringStr("m4399_ope_confirm")};
      dialog.setData(tipsDlgParams, new UserCenterActivity$1$5$1(this, dialog), (CommonDialog.OnLeftClickListener)null);
      // The notice can only be closed with its confirm button, not by tapping outside or pressing
      // back.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      dialog.show();
    }

  }
}
