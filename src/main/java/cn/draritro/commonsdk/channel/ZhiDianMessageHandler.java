/*
 * Turns the server's login verification reply into the common login callback, on the handler's
 * thread. ZhiDianServerLoginTask posts the reply as a string in msg.obj. An empty reply reports failure
 * with -2, and a parseable reply with code "0400" reports success with the stored uid. Any other
 * code, or JSON missing code or msg, also reports failure with -2.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ZhiDianMessageHandler extends Handler {

    private final ZhiDianChannel mChannel;

    public ZhiDianMessageHandler(ZhiDianChannel channel){
        mChannel = channel;
    }
    @Override
    public void handleMessage(Message msg) {
        // The cast relies on ZhiDianServerLoginTask being the only sender, and it always posts either a
        // String or null.
        String data = (String) msg.obj;
        if (TextUtils.isEmpty(data)) {
            mChannel.notifyFail(-2);
        } else {
            try {
                JSONObject json = new JSONObject(data);
                String code = json.getString("code");
                String message = json.getString("msg");
                LogUtil.log("code = " + code + "..." + "mssage=" + message);
                // 登录成功
                if ("0400".equals(code)) {
                    LogUtil.log("code = " + code);
                    SdkCallbackUtil.loginSuccess(
                            mChannel.activity, mChannel.uid, "", "y6",
                            mChannel.callBack);
                } else {
                    mChannel.notifyFail(-2);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                mChannel.notifyFail(-2);
            }
        }
    }
}
