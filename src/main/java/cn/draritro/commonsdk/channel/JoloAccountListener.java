/*
 * Receives the channel SDK's login result, turns the returned Intent extras into a JoloUserInfo
 * stored in the adapter's static userInfo, and reports success or failure through the adapter's
 * callback.
 */
package cn.draritro.commonsdk.channel;

import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.entry.JoloUserInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.jolo.account.Jolo;

class JoloAccountListener implements Jolo.onAccountResult {
  final JoloSdkAdapter adapter;

  JoloAccountListener(JoloSdkAdapter adapter) {
    this.adapter=adapter;
  }

  @Override
    public void onAccount(int result, Intent data) {
        // Only result -1 with a non-null Intent counts as a login; any other code, or a missing
        // Intent, goes to notifyLoginFailed.
        if (result == -1 && data != null) {
                String userName = data.getStringExtra("user_name");
                String userId = data.getStringExtra("user_id");
                String session = data.getStringExtra("user_session");
                String accountSign = data.getStringExtra("game_signature");
                String account = data.getStringExtra("signature_string");
                JoloUserInfo userInfo = new JoloUserInfo();
                userInfo.setUserName(userName);
                userInfo.setSession(session);
                userInfo.setUserId(userId);
                userInfo.setAccountSign(accountSign);
                userInfo.setAccount(account);
                // Stored before the id check, so getChargeMsg, charge and submitExtendData see
                // this user even when no success is reported below.
                adapter.userInfo = userInfo;
                LogUtil.log("test", "onAccount account = " + account);
                LogUtil.log("test", "onAccount account_sign = " + accountSign);
                // An empty or null user id reports neither success nor failure.
                if (!TextUtils.isEmpty(userId)) {
                // Concatenating with "" turns a null userName into the text "null".
                SdkCallbackUtil.loginSuccess(adapter.activity, userId + "", userName + "", "jolo",adapter.callBack);
                }

            
        } else {
            adapter.notifyLoginFailed();
        }
    }

 
}
