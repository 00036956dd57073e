/*
 * Receives the GSPlatform login result for a GuangsuChannel. Code 1 stores the user on the channel
 * and reports success with its uid, username and channel tag "gs". Codes 0 and 2 both report -1,
 * and any other code is ignored.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.guangsu.platform.listener.OnLoginListener;
import com.guangsu.platform.model.GSUserInfo;

class GuangsuLoginListener implements OnLoginListener {
    final GuangsuChannel sdk;

    GuangsuLoginListener(GuangsuChannel channel) {
        this.sdk = channel;
    }

    public void loginCallback(int loginCode, GSUserInfo argData) {
        if (loginCode == 1) {
            LogUtil.log("登录成功", "login");
            // Stored before the callback because getChargeMsg and GuangsuExtendDataTask later need the
            // uid from it.
            this.sdk.userInfo = argData;
            SdkCallbackUtil.loginSuccess(
                    this.sdk.activity,
                    this.sdk.userInfo.getUid(),
                    this.sdk.userInfo.getUsername(),
                    "gs",
                    this.sdk.callBack
            );
        } else if (loginCode == 0) {
            LogUtil.log("登录失败", "login");
            this.sdk.reportLoginResult(-1);
        } else if (loginCode == 2) {
            this.sdk.reportLoginResult(-1);
        }
    }
}
