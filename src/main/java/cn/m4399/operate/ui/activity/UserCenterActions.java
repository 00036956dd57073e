/*
 * Handles the user center fragment's callbacks for one UserCenterActivity. Each open method builds
 * a new CustomWebFragment only when none is showing and stores it in the activity's webFragment
 * field. It then sets the title and URL, may attach a named JavaScript handler, shows the fragment
 * and installs a web client that reaches back through activityOf. A user-info click hands off to
 * an external switch-user activity when one is installed and otherwise shows a download dialog.
 * Logout goes through a confirm dialog.
 */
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

class UserCenterActions implements UserCenterFragment.UserCenterListener {
  /**
   * The owning activity. Every callback changes its fragments or reads its services through this
   * reference.
   */
  final UserCenterActivity activity;

  UserCenterActions(UserCenterActivity activity) {
    this.activity = activity;
  }

  /**
   * Static accessor that the web clients and listeners in this package use to reach the activity.
   */
  static UserCenterActivity activityOf(UserCenterActions o) {
    return o.activity;
  }

  // Closes the user center and logs the current account out
  final void exitAndLogout() {
    this.activity.finish();
    LogoutHelper.logout(true, false);
  }

  /**
   * Shown instead of switching when no installed app handles the switch-user action. The button
   * callback is GameStoreDialogCallback.
   */
  private void showNoSwitchAccountDialog() {
    int icon = FtnnRes.RDrawable("m4399_ope_dialog_img_user_account");
    String message = FtnnRes.RStringStr("m4399_ope_pop_user_center_msg");
    PictureDialog.showDownloadDialog(this.activity, icon, message, new GameStoreDialogCallback(this));
  }

  @Override
  public void onUserInfoClick() {
    Intent intent = new Intent("com.m4399.gamecenter.action.SWITCH_USER");
    PackageManager pm = this.activity.getPackageManager();
    // Only the count of matching activities is used. A count of zero means no installed app
    // handles the switch-user action.
    int activitySize = pm.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS).size();
    if(activitySize == 0) {
      showNoSwitchAccountDialog();
    } else {
      // The client id, game box id and uid come from the SDK environment and go out as the extras
      // client_id, game_id and uid. The activity is then started with request code 0.
      String clientId = SdkEnvironment.getInstance().getGameInfo().getClientId();
      intent.putExtra("client_id", clientId);
      int gameId = SdkEnvironment.getInstance().getGameInfo().getGameBoxId();
      intent.putExtra("game_id", gameId);
      String uid = SdkEnvironment.getInstance().getUserInfo().getUid();
      intent.putExtra("uid", uid);
      FtnnLog.v("UserCenterActivity", "Will change account, [" + clientId + ", " + gameId + ", " + uid + "]");
      this.activity.startActivityForResult(intent, 0);
    }
  }

  @Override
  public void onLogout() {
    // The buttons are cancel then confirm. Only the right-click listener, LogoutConfirmListener,
    // logs out.
    final CommonDialog dialog = new CommonDialog(this.activity);
    CommonDialog.DialogParams params = new CommonDialog.DialogParams();
    params.title = FtnnRes.RStringStr("m4399_ope_warnning");
    params.message = FtnnRes.RStringStr("m4399_ope_usercenter_logout_warnning_msg");
    params.buttonTexts = new String[]{FtnnRes.RStringStr("m4399_ope_cancel"), FtnnRes.RStringStr("m4399_ope_confirm")};
    // setData takes the right-click listener before the left one, and both listeners are given
    // this dialog instance.
    dialog.setData(params, new LogoutConfirmListener(this, dialog), new LogoutCancelListener(this, dialog));
    dialog.show();
  }

  @Override
  public void openGameUrl(String url) {
    // The static isShowing check makes a repeat tap while any web fragment is up do nothing, so
    // the fragment already shown and its client are kept.
    if(!CustomWebFragment.isShowing()) {
      this.activity.webFragment = new CustomWebFragment();
      // The title, URL and page settings go on the new fragment before it is shown. The web client
      // is installed only after showWebFragment, on the same instance read back through
      // webFragmentOf.
      UserCenterActivity.webFragmentOf(this.activity).setTitle(FtnnRes.RStringStr("m4399_ope_usercenter_information_center"));
      UserCenterActivity.webFragmentOf(this.activity).setUrl(url);
      UserCenterActivity.webFragmentOf(this.activity).applyPageSettings();
      this.activity.showWebFragment();
      UserCenterActivity.webFragmentOf(this.activity).setWebClient(new GameInfoWebClient(this));
    }

  }

  @Override
  public void openComplaints(String url) {
    if(!CustomWebFragment.isShowing()) {
      this.activity.webFragment = new CustomWebFragment();
      UserCenterActivity.webFragmentOf(this.activity).setTitle(FtnnRes.RStringStr("m4399_ope_usercenter_complains_center"));
      UserCenterActivity.webFragmentOf(this.activity).setUrl(url);
      UserCenterActivity.webFragmentOf(this.activity).applyPageSettings();
      ComplaintsJSHandler jsHandler = new ComplaintsJSHandler();
      // Page scripts see the handler as CommitComplaintsSuccess. Its listener, set on the next
      // line, hides the web fragment when a commit succeeds.
      UserCenterActivity.webFragmentOf(this.activity).addJavascriptInterface(jsHandler, "CommitComplaintsSuccess");
      jsHandler.setListener(new ComplaintsCommitListener(this));
      this.activity.showWebFragment();
      UserCenterActivity.webFragmentOf(this.activity).setWebClient(new ComplaintsWebClient(this));
    }

  }

  @Override
  public void openChangePassword(String url) {
    if(!CustomWebFragment.isShowing()) {
      this.activity.webFragment = new CustomWebFragment();
      UserCenterActivity.webFragmentOf(this.activity).setTitle(FtnnRes.RStringStr("m4399_ope_usercenter_action_change_pwd"));
      UserCenterActivity.webFragmentOf(this.activity).setUrl(url);
      AccountJsHandler jsHandler = new AccountJsHandler();
      // The handler's responses go to ChangePasswordResponseListener.
      jsHandler.setListener(new ChangePasswordResponseListener(this));
      // Exposed as TimeoutCheck. ChangePasswordWebClient calls its checkResponse with the page body
      // after every page load.
      UserCenterActivity.webFragmentOf(this.activity).addJavascriptInterface(jsHandler, "TimeoutCheck");
      this.activity.showWebFragment();
      // ChangePasswordWebClient drives the success flow. It swaps the user center fragment back in
      // when a loaded URL carries the success marker.
      UserCenterActivity.webFragmentOf(this.activity).setWebClient(new ChangePasswordWebClient(this));
    }

  }

  @Override
  public void openBindPhone(String url) {
    // This uses the same single-fragment guard. The page gets an AccountJsHandler exposed as
    // TimeoutCheck, BindPhoneResponseListener receives its responses, and BindPhoneWebClient is
    // the client.
    if(!CustomWebFragment.isShowing()) {
      this.activity.webFragment = new CustomWebFragment();
      UserCenterActivity.webFragmentOf(this.activity).setTitle(FtnnRes.RStringStr("m4399_ope_usercenter_action_bind_phone"));
      UserCenterActivity.webFragmentOf(this.activity).setUrl(url);
      this.activity.showWebFragment();
      AccountJsHandler jsHandler = new AccountJsHandler();
      jsHandler.setListener(new BindPhoneResponseListener(this));
      UserCenterActivity.webFragmentOf(this.activity).addJavascriptInterface(jsHandler, "TimeoutCheck");
      UserCenterActivity.webFragmentOf(this.activity).setWebClient(new BindPhoneWebClient(this));
    }

  }
}
