/*
 * Handles the web page used to bind a phone number inside the user center activity that
 * UserCenterActions.activityOf(parent) returns. When the page closes, the web fragment is hidden.
 * When a loaded URL carries the success marker, the user center fragment is put back in the
 * container and the activity's web fragment reference is cleared. Then a fresh login check shows
 * either an error toast or a success toast followed by a view refresh.
 */
package cn.m4399.operate.ui.activity;

import android.webkit.WebView;
import android.widget.Toast;

import cn.m4399.operate.User;
import cn.m4399.operate.control.accountcenter.LoginValidator;
import cn.m4399.operate.ui.fragment.CustomWebClient;
import cn.m4399.operate.ui.fragment.CustomWebFragment;
import cn.m4399.recharge.utils.common.FtnnRes;

class BindPhoneWebClient extends CustomWebClient {
    final UserCenterActions parent;

    BindPhoneWebClient(UserCenterActions parent) {
        this.parent = parent;
    }

    @Override
    public void closeWebView(CustomWebFragment fragment) {
        super.closeWebView(fragment);
        UserCenterActions.activityOf(parent).hideWebFragment();
    }

    @Override
    public void pageFinished(CustomWebFragment fragment, WebView view, String url) {
        // Passes the page body to the page's TimeoutCheck.checkResponse script object after each
        // load, before the base class handles the finished page.
        view.loadUrl("javascript:window.TimeoutCheck.checkResponse(document.body.innerHTML);");
        super.pageFinished(fragment, view, url);
        // The marker must sit past index 0, which any full URL satisfies because it starts with a
        // scheme.
        if (url.indexOf("result=success") > 0) {
            UserCenterActions.activityOf(parent).getSupportFragmentManager().beginTransaction()
                    .replace(FtnnRes.RId("usercenter_fragment"), UserCenterActions.activityOf(parent).userCenterFragment)
                    .commit();
            // Clearing the reference makes the activity's back key finish instead of forwarding to
            // this page, and makes a later hideWebFragment call a no-op.
            UserCenterActions.activityOf(parent).webFragment = null;
            new LoginValidator().validateNow(UserCenterActions.activityOf(parent),
                    true, new LoginValidator.ValidateCallback() {

                        @Override
                        public void invalidated(int uid, String username) {
                            Toast.makeText(UserCenterActions.activityOf(parent),
                                    FtnnRes.RStringStr("m4399_ope_error_unlogin"),
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void validated(User me) {
                            Toast.makeText(UserCenterActions.activityOf(parent),
                                    FtnnRes.RStringStr("m4399_ope_usercenter_action_bind_phone_success"),
                                    Toast.LENGTH_LONG).show();
                            // Refreshes the user center view only after validation succeeds, so it
                            // shows the newly bound phone state.
                            UserCenterActions.activityOf(parent).userCenterFragment.refreshView();
                        }
                    });
        }
    }
}
