/*
 * Reports a GSPlatform logout to the common callback: code 1 clears the stored user and reports 0,
 * and every other code reports -1.
 */
package cn.draritro.commonsdk.channel;

import com.guangsu.platform.listener.OnLogoutListener;

class GuangsuLogoutListener implements OnLogoutListener {
    final GuangsuChannel sdk;

    GuangsuLogoutListener(GuangsuChannel channel) {
        this.sdk = channel;
    }

    public void logoutCallback(int code) {
        if (code == 1) {
            this.sdk.userInfo = null;
            this.sdk.callBack.logoutOnFinish("注销成功", 0);
            return;
        }
        this.sdk.callBack.logoutOnFinish("注销失败", -1);
    }
}
