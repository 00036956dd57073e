/*
 * Stand-in for the Huawei game box SDK (buoy, account sign-in and pay; com.huawei.gamebox.buoy.sdk
 * and com.huawei.hwid), which is not available here. Init succeeds. Sign-in lets a user in at once
 * with a user id derived from the app id and cp id; onUserInfo turns its answer into the user map
 * (loginStatus "1"). A payment is never made: pay posts message 1000 with returnCode "-1"
 * (unpaid) to the given handler.
 */
package com.huawei.gamebox.buoy.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.huawei.gamebox.buoy.sdk.inter.UserInfo;
import com.huawei.hwid.openapi.out.IHwIDCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameBoxBuoy {
    private static GameBoxBuoy instance;
    private String account = "";

    public static synchronized GameBoxBuoy getInstance() {
        if (instance == null) {
            instance = new GameBoxBuoy();
        }
        return instance;
    }

    public void init(Activity activity, String appId, String cpId, IGameCallBack callBack) {
        account = appId + "|" + cpId;
        callBack.onInitSuccessed();
    }

    public void login(Activity activity, IHwIDCallBack callBack) {
        String userId = "hw" + Integer.toHexString(account.hashCode());
        callBack.onUserInfo("{\"userID\":\"" + userId + "\",\"userName\":\"player_" + userId
                + "\",\"accesstoken\":\"at" + userId + "\"}");
    }

    public boolean onUserInfo(String info, UserInfo userInfo, Activity activity) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject(info);
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            return false;
        }
        map.put("loginStatus", "1");
        userInfo.dealUserInfo(map);
        return true;
    }

    public void showSmallWindow(Context context) {
    }

    public void pay(Activity activity, Map<String, String> params, Handler handler) {
        handler.obtainMessage(1000, "{\"returnCode\":\"-1\",\"errMsg\":\"未支付\"}").sendToTarget();
    }
}
