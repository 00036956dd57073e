/*
 * Receives the exit container result that QihooLoginChannel.isExitSupported opens. It reads which,
 * defaulting to -1, and label from the JSON, and any parse error only prints a stack trace.
 */
package cn.draritro.commonsdk.channel;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

class ActionResultCallback implements IDispatcherCallback {
    final QihooLoginChannel channel;

    ActionResultCallback(QihooLoginChannel qihooLoginChannel) {
        this.channel = qihooLoginChannel;
    }

    @Override // com.qihoo.gamecenter.sdk.common.IDispatcherCallback
    public void onFinished(String str) {
        try {
            JSONObject result = new JSONObject(str);
            int which = result.optInt("which", -1);
            result.optString("label");
            switch (which) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
