/*
 * Receives the token-check reply that PadaLoginTask posts and turns it into a login callback on
 * the thread whose Looper this handler is bound to. A reply whose rescode is "0" reports success
 * with the role id and name held by the PadaSDKManager singleton. An empty reply, any other
 * rescode or malformed JSON reports failure with code -1.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.pada.gamesdk.PadaSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

class PadaLoginHandler extends Handler {
    final PadaChannel channel;
    PadaLoginHandler(PadaChannel channel){
        this.channel = channel;
    }

    @Override
    public void handleMessage(Message msg) {
        String data = (String) msg.obj;
        if (TextUtils.isEmpty(data)) {
            channel.notifyResult(-1);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // getString throws JSONException when rescode or resmsg is missing, which lands in
                // the catch and reports -1.
                String rescode = jsonObject.getString("rescode");
                String message = jsonObject.getString("resmsg");
                LogUtil.log("code = " + rescode + "...mssage=" + message);
                if ("0".equals(rescode)) {
                    LogUtil.log("code = " + rescode);
                    // Concatenating with "" turns the SDK's role values into strings, so any
                    // value, including null, arrives as text.
                    SdkCallbackUtil.loginSuccess(
                            channel.activity,
                            PadaSDKManager.getInstance().getLoginRoleId()
                                    + "",
                            PadaSDKManager.getInstance().getLoginRoleName()
                                    + "", "pada",
                            channel.callback);
                } else {
                    channel.notifyResult(-1);
                    LogUtil.log(message + "", "checkUserLegit msg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                channel.notifyResult(-1);
            }

        }

    }
}
