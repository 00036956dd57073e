/*
 * Reports a finished Sogou exit flow to the channel's listener with code 0; the context is passed
 * on to the OnExitListener base constructor.
 */
package cn.draritro.commonsdk.channel;

import android.content.Context;

import com.sogou.gamecenter.sdk.listener.OnExitListener;

class SogouExitListener
        extends OnExitListener {
    final SogouChannel channel;

    SogouExitListener(SogouChannel sogouChannel, Context context) {
        super(context);
        this.channel = sogouChannel;
    }

    public void onCompleted() {
        this.channel.callBack.exitViewOnFinish("\u6e38\u620f\u9000\u51fa", 0);
    }
}
