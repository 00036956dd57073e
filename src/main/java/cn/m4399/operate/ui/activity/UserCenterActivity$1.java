package cn.m4399.operate.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;

import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.control.accountcenter.AccountJsHandler;
import cn.m4399.operate.control.accountcenter.ComplaintsJSHandler;
import cn.m4399.operate.control.accountcenter.LogoutHelper;
import cn.m4399.operate.ui.fragment.CustomWebFragment;
import cn.m4399.operate.ui.fragment.UserCenterFragment;
import cn.m4399.operate.ui.widget.CommonDialog;
import cn.m4399.operate.ui.widget.PictureDialog;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * Listener for the user center fragment. Each open* method reuses the activity's single
 * webFragment slot and does nothing while a CustomWebFragment is already showing.
 */
class UserCenterActivity$1 implements UserCenterFragment.UserCenterListener {
  final UserCenterActivity this$0;

  UserCenterActivity$1(UserCenterActivity this$0) {
    this.this$0 = this$0;
  }

  /**
   * Lets the nested callbacks reach the enclosing activity.
   */
  static UserCenterActivity access$1100(UserCenterActivity$1 o) {
    return o.this$0;
  }

  // Closes the user center and logs the current account out
  final void exitAndLogout() {
    this.this$0.finish();
    LogoutHelper.logout(true, false);
  }

  /**
   * Shown instead of switching when no installed app handles the switch-user action. The button
   * callback is UserCenterActivity$1$2.
   */
  private void showNoSwitchAccountDialog() {
    int icon = FtnnRes.RDrawable("m4399_ope_dialog_img_user_account");
    String message = FtnnRes.RStringStr("m4399_ope_pop_user_center_msg");
    PictureDialog.showDownloadDialog(this.this$0, icon, message, new UserCenterActivity$1$2(this));
  }

  @Override
  public void onUserInfoClick() {
    Intent intent = new Intent("com.m4399.gamecenter.action.SWITCH_USER");
    PackageManager pm = this.this$0.getPackageManager();
    // A size of zero means no app can handle the switch action, so the account cannot be switched
    // from here.
    int activitySize = pm.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS).size();
    if(activitySize == 0) {
      showNoSwitchAccountDialog();
    } else {
      // The handling app receives the current client id, game id and uid as extras.
      String clientId = SdkEnvironment.getInstance().getGameInfo().getClientId();
      intent.putExtra("client_id", clientId);
      int gameId = SdkEnvironment.getInstance().getGameInfo().getGameBoxId();
      intent.putExtra("game_id", gameId);
      String uid = SdkEnvironment.getInstance().getUserInfo().getUid();
      intent.putExtra("uid", uid);
      FtnnLog.v("UserCenterActivity", "Will change account, [" + clientId + ", " + gameId + ", " + uid + "]");
      // Request code 0. The result comes back through the activity's onActivityResult.
      this.this$0.startActivityForResult(intent, 0);
    }
  }

  @Override
  public void onLogout() {
    // The buttons are cancel then confirm. Only the right-click listener, UserCenterActivity$1$9,
    // logs out.
    final CommonDialog dialog = new CommonDialog(this.this$0);
    CommonDialog.DialogParams params = new CommonDialog.DialogParams();
    params.title = FtnnRes.RStringStr("m4399_ope_warnning");
    params.message = FtnnRes.RStringStr("m4399_ope_usercenter_logout_warnning_msg");
    params.buttonTexts = new String[]{FtnnRes.RStringStr("m4399_ope_cancel"), FtnnRes.RStringStr("m4399_ope_confirm")};
    dialog.setData(params, new UserCenterActivity$1$9(this, dialog), new UserCenterActivity$1$10(this, dialog));
    dialog.show();
  }

  @Override
  public void openGameUrl(String url) {
    // Ignored while a web page is already open, so a repeated tap cannot stack a second web
    // fragment.
    if(!CustomWebFragment.isShowing()) {
      this.this$0.webFragment = new CustomWebFragment();
      UserCenterActivity.access$800(this.this$0).setTitle(FtnnRes.RStringStr("m4399_ope_usercenter_information_center"));
      UserCenterActivity.access$800(this.this$0).setUrl(url);
      UserCenterActivity.access$800(this.this$0).applyPageSettings();
      this.this$0.showWebFragment();
      UserCenterActivity.access$800(this.this$0).setWebClient(new UserCenterActivity$1$8(this));
    }

  }

  @Override
  public void openComplaints(String url) {
    if(!CustomWebFragment.isShowing()) {
      this.this$0.webFragment = new CustomWebFragment();
      UserCenterActivity.access$800(this.this$0).setTitle(FtnnRes.RStringStr("m4399_ope_usercenter_complains_center"));
      UserCenterActivity.access$800(this.this$0).setUrl(url);
      UserCenterActivity.access$800(this.this$0).applyPageSettings();
      ComplaintsJSHandler jsHandler = new ComplaintsJSHandler();
      // The complaints page calls CommitComplaintsSuccess after a submission. The listener then
      // hides the web fragment.
      UserCenterActivity.access$800(this.this$0).addJavascriptInterface(jsHandler, "CommitComplaintsSuccess");
      jsHandler.setListener(new UserCenterActivity$1$6(this));
      this.this$0.showWebFragment();
      UserCenterActivity.access$800(this.this$0).setWebClient(new UserCenterActivity$1$7(this));
    }

  }

  @Override
  public void openChangePassword(String url) {
    if(!CustomWebFragment.isShowing()) {
      this.this$0.webFragment = new CustomWebFragment();
      UserCenterActivity.access$800(this.this$0).setTitle(FtnnRes.RStringStr("m4399_ope_usercenter_action_change_pwd"));
      UserCenterActivity.access$800(this.this$0).setUrl(url);
      AccountJsHandler jsHandler = new AccountJsHandler();
      jsHandler.setListener(new UserCenterActivity$1$4(this));
      // Exposed as TimeoutCheck. UserCenterActivity$1$5 calls its checkResponse with the page body
      // after every page load.
      UserCenterActivity.access$800(this.this$0).addJavascriptInterface(jsHandler, "TimeoutCheck");
      this.this$0.showWebFragment();
      UserCenterActivity.access$800(this.this$0).setWebClient(new UserCenterActivity$1$5(this));
    }

  }

  @Override
  public void openBindPhone(String url) {
    if(!CustomWebFragment.isShowing()) {
      this.this$0.webFragment = new CustomWebFragment();
      UserCenterActivity.access$800(this.this$0).setTitle(FtnnRes.RStringStr("m4399_ope_usercenter_action_bind_phone"));
      UserCenterActivity.access$800(this.this$0).setUrl(url);
      this.this$0.showWebFragment();
      AccountJsHandler jsHandler = new AccountJsHandler();
      jsHandler.setListener(new UserCenterActivity$1$1(this));
      // Same TimeoutCheck bridge as the change-password page, with its own listener and web
      // client.
      UserCenterActivity.access$800(this.this$0).addJavascriptInterface(jsHandler, "TimeoutCheck");
      UserCenterActivity.access$800(this.this$0).setWebClient(new UserCenterActivity$1$3(this));
    }

  }
}
