/*
 * Opens the game store page after the picture dialog reports a positive result. It builds a new
 * web fragment with a title and a URL taken from SdkEnvironment's account tag, and swaps it into
 * the container. It also gives the fragment a web client whose close action swaps the user center
 * fragment back in.
 */
package cn.m4399.operate.ui.activity;

import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.ui.fragment.CustomWebClient;
import cn.m4399.operate.ui.fragment.CustomWebFragment;
import cn.m4399.operate.ui.widget.PictureDialog;
import cn.m4399.recharge.utils.common.FtnnRes;

class GameStoreDialogCallback implements PictureDialog.ResultCallback {
    final UserCenterActions parent;

    GameStoreDialogCallback(UserCenterActions parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result) {
        // A negative or cancelled dialog result leaves the current screen untouched.
        if (!result) {
            return;
        }
        // Stored on the activity so its back key forwards to this page while the field is
        // non-null.
        UserCenterActions.activityOf(parent).webFragment = new CustomWebFragment();
        UserCenterActions.activityOf(parent).webFragment.setTitle(FtnnRes.RStringStr("m4399_ope_game_store"));
        UserCenterActions.activityOf(parent).webFragment.setUrl(SdkEnvironment.getInstance().getAccountTag());
        UserCenterActions.activityOf(parent).getSupportFragmentManager()
                .beginTransaction()
                .replace(FtnnRes.RId("usercenter_fragment"), UserCenterActions.activityOf(parent).webFragment)
                .commit();
        // The client is attached after the transaction is committed.
        UserCenterActions.activityOf(parent).webFragment.setWebClient(new CustomWebClient() {

            @Override
            public void closeWebView(CustomWebFragment fragment) {
                super.closeWebView(fragment);
                // Closing replaces the web page with the user center fragment but leaves the
                // activity's webFragment field set.
                UserCenterActions.activityOf(parent).getSupportFragmentManager().beginTransaction()
                        .replace(FtnnRes.RId("usercenter_fragment"), UserCenterActions.activityOf(parent).userCenterFragment)
                        .commit();
            }
        });
    }
}
