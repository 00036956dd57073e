/*
 * Handles a login check result delivered as a string in Message.obj on the adapter's checkHandler.
 * The login is accepted only when the string parses as JSON whose status is "success". In that
 * case the handler stores uid, starts the Youku floating view with the switch-account callback,
 * and reports success with channel tag "yk". Every other case reports login result -1 through
 * notifyLoginResult.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.youku.gamesdk.act.YKPlatform;

import org.json.JSONException;
import org.json.JSONObject;

class YoukuCheckHandler extends Handler
{

    final YoukuSdkAdapter adapter;

    YoukuCheckHandler(YoukuSdkAdapter youkusdkadapter)
    {
        adapter = youkusdkadapter;
    }

    @Override
    public void handleMessage(Message message)
    {
        String s = (String)message.obj;
        LogUtil.log((new StringBuilder()).append("check result =").append(s).toString());
        // A null or empty result counts as failure before any parsing is tried.
        if (TextUtils.isEmpty(s))
        {
            adapter.notifyLoginResult(-1);
            return;
        }
        JSONObject jsonobject;
        try
        {
            jsonobject = new JSONObject(s);
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            adapter.notifyLoginResult(-1);
            return;
        }
        // s is reused for the status. A missing status key gives an empty string from optString
        // and is treated as failure.
        s = jsonobject.optString("status");
        if (TextUtils.isEmpty(s))
        {
            adapter.notifyLoginResult(-1);
            return;
        }
        // Only the exact lowercase "success" is accepted; "SUCCESS" or "ok" fail.
        if (!"success".equals(s))
        {
            adapter.notifyLoginResult(-1);
        } else
        {
            // optInt returns 0 when uid is absent or not numeric; {"status":"success","uid":123}
            // stores "123".
            int i = jsonobject.optInt("uid");
            adapter.uid = String.valueOf(i);
            if (TextUtils.isEmpty(adapter.uid))
            {
                adapter.notifyLoginResult(-1);
            } else
            {
                // The floating view gets switchAccountCallback, so an account switch there logs
                // out and triggers ReloginOnFinish.
                YKPlatform.startYKFloat(adapter.activity, adapter.switchAccountCallback);
                // The login is reported with an empty token string and the channel tag "yk".
                SdkCallbackUtil.loginSuccess(adapter.activity, (new StringBuilder()).append(adapter.uid).append("").toString(), "", "yk", adapter.callBack);
                return;
            }
        }
    }
}
