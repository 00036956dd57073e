/* Stand-in for the ewan channel SDK's SuperLoginListener (vendor jar). */
package cn.ewan.supersdk.open;

public interface SuperLoginListener {
    void onLoginSuccess(SuperLogin login);
    void onLoginFail(String msg);
    void onLoginCancel();
    void onNoticeGameToSwitchAccount();
    void onSwitchAccountSuccess(SuperLogin login);
}
