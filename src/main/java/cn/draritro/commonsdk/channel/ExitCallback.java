/*
 * Turns the exit screen result from the Qihoo SDK into CommonBackExitInfo and passes it to
 * QihooChannel's callback.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import cn.draritro.commonsdk.entry.CommonBackExitInfo;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class ExitCallback implements IDispatcherCallback {
    final QihooChannel channel;

    ExitCallback(QihooChannel qihooChannel) {
        this.channel = qihooChannel;
    }

    @Override // com.qihoo.gamecenter.sdk.common.IDispatcherCallback
    public void onFinished(String str) {
        // An empty result produces no callback.
        if (!TextUtils.isEmpty(str)) {
            CommonBackExitInfo exitInfo = CommonBackExitInfo.parseJson(str);
            // swap the meaning of choices 0 and 2
            if (exitInfo.which == 2) {
                exitInfo.which = 0;
            } else if (exitInfo.which == 0) {
                exitInfo.which = 2;
            }
            // Both the text and the which argument carry the swapped value, so a result of 2 is
            // delivered as 0; 1 and other values pass through unchanged.
            this.channel.callBack.exitViewOnFinish(exitInfo.toString(), exitInfo.which);
        }
    }
}
