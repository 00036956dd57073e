/*
 * Handles the anti-addiction query that queryAntiAddiction starts. It logs the raw result, and for
 * error_code 0 it reads the status of the first entry in content.ret; any other error_code shows
 * error_msg in a short toast.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;
import android.widget.Toast;

import cn.draritro.commonsdk.util.LogUtil;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AntiAddictionCallback implements IDispatcherCallback {
    final QihooLoginChannel channel;

    AntiAddictionCallback(QihooLoginChannel qihooLoginChannel) {
        this.channel = qihooLoginChannel;
    }

    @Override // com.qihoo.gamecenter.sdk.common.IDispatcherCallback
    public void onFinished(String str) {
        LogUtil.log("onFinished  anti-addiction query result = ", str);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject result = new JSONObject(str);
                // optInt returns 0 when error_code is absent, so a result without that key takes
                // the success branch.
                if (result.optInt("error_code") == 0) {
                    // getJSONObject and getJSONArray throw JSONException instead of returning null
                    // when the key is missing, so the catch below handles input such as
                    // {"error_code":0}.
                    JSONObject content = result.getJSONObject("content");
                    if (content != null) {
                        JSONArray ret = content.getJSONArray("ret");
                        // An empty ret array leaves no status to read.
                        if (ret != null && ret.length() > 0) {
                            switch (ret.getJSONObject(0).optInt("status")) {
                            }
                        }
                    }
                } else {
                    Toast.makeText(this.channel.activity, result.optString("error_msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
