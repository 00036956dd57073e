/*
 * Receives the exit container result that QihooLoginChannel.showExitView opens. It reads which,
 * defaulting to -1, and label from the JSON and reports them through exitViewOnFinish; any parse
 * error only prints a stack trace.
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
            String label = result.optString("label");
            // As for the 360 exit screen of channel 3: choice 2 (leave) is reported as 0 and
            // choice 0 as 2; other choices pass through.
            switch (which) {
            case 2:
                this.channel.callback.exitViewOnFinish(label, 0);
                break;
            case 0:
                this.channel.callback.exitViewOnFinish(label, 2);
                break;
            default:
                this.channel.callback.exitViewOnFinish(label, which);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
