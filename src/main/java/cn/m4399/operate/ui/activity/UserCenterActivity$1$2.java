package cn.m4399.operate.ui.activity;

import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.ui.fragment.CustomWebClient;
import cn.m4399.operate.ui.fragment.CustomWebFragment;
import cn.m4399.operate.ui.widget.PictureDialog;
import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * Handles the picture dialog's answer. A false result does nothing.
 */
class UserCenterActivity$1$2 implements PictureDialog.ResultCallback {
    final UserCenterActivity$1 parent;

    UserCenterActivity$1$2(UserCenterActivity$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result) {
        if (!result) {
            return;
        }
        // A new web fragment loads the account tag URL under the game store title and replaces the
        // user center fragment in the container.
        UserCenterActivity$1.access$1100(parent).webFragment = new CustomWebFragment();
        UserCenterActivity$1.access$1100(parent).webFragment.setTitle(FtnnRes.RStringStr("m4399_ope_game_store"));
        UserCenterActivity$1.access$1100(parent).webFragment.setUrl(SdkEnvironment.getInstance().getAccountTag());
        UserCenterActivity$1.access$1100(parent).getSupportFragmentManager()
                .beginTransaction()
                .replace(FtnnRes.RId("usercenter_fragment"), UserCenterActivity$1.access$1100(parent).webFragment)
                .commit();
        // Closing this page puts the user center fragment back in the same container.
        UserCenterActivity$1.access$1100(parent).webFragment.setWebClient(new CustomWebClient() {

            @Override
            public void closeWebView(CustomWebFragment fragment) {
                super.closeWebView(fragment);
                UserCenterActivity$1.access$1100(parent).getSupportFragmentManager().beginTransaction()
                        .replace(FtnnRes.RId("usercenter_fragment"), UserCenterActivity$1.access$1100(parent).userCenterFragment)
                        .commit();
            }
        });
    }
}
