/*
 * Parses the DevSDK login result as JSON, stores appid, gameuserid and username on the adapter,
 * and forwards the login to the common callback under the same channel tag the adapter uses.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.plugin.interfaces.SDKListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录的回调
 */
class WinAdsLoginListener implements SDKListener {
    final WinAdsSdkAdapter adapter;

    WinAdsLoginListener(WinAdsSdkAdapter winadssdkadapter) {
        this.adapter = winadssdkadapter;
    }

    public void onFinish(Object obj) {
        try {
            LogUtil.log("登陆json---" + obj.toString());
            JSONObject json = new JSONObject(obj.toString());
            // getString throws JSONException when a key is absent and never returns null. So any
            // missing key lands in the catch, and no login notification is sent.
            if (json.getString("appid") != null) {
                adapter.appId = json.getString("appid");
            }
            if (json.getString("gameuserid") != null) {
                // Stored statically so the adapter's order and upload paths see it.
                WinAdsSdkAdapter.gameUserId = json.getString("gameuserid");
            }
            if (json.getString("username") != null) {
                adapter.userName = json.getString("username");
            }
            LogUtil.log("登陆json---" + json);
            SdkCallbackUtil.loginSuccess(adapter.activity, WinAdsSdkAdapter.gameUserId, adapter.userName, "ddle", adapter.callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
