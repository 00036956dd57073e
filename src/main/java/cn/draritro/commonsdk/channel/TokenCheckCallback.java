/*
 * Logs a dispatcher response and forwards it unchanged to the owning channel's getAdultOnFinish
 * callback, with code -1 when it is empty or null.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TokenCheckCallback implements IDispatcherCallback {

    final QihooChannel owner;

    TokenCheckCallback(QihooChannel qihooChannel) {
        owner = qihooChannel;
    }

    @Override
    public void onFinished(String res) {
        LogUtil.log("getAdult"+res);
		
		boolean isEmpty = TextUtils.isEmpty(res);
		if(!isEmpty){
        // The response is only parsed; any non-empty response is reported with code 0
        try {
            JSONObject object = new JSONObject(res);
            int error_code = object.getInt("error_code");
            if(0 == error_code) {
                JSONObject content = object.getJSONObject("content");
                JSONArray ret = content.getJSONArray("ret");
                // An empty ret array or a missing field throws JSONException, which is caught, so
                // the code 0 report below still runs.
                JSONObject status = ret.getJSONObject(0);
                status.getInt("status");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.callBack.getAdultOnFinish(res,0);
		}else{
			owner.callBack.getAdultOnFinish(res,-1);
		}

    }
}
