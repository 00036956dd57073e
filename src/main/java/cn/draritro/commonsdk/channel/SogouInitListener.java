/*
 * Passes the Sogou SDK's init result to the channel's listener callBack. Success sends code
 * 0 and any failure sends code -1 with a fixed message, so the SDK's own error code and text are
 * dropped.
 */
package cn.draritro.commonsdk.channel;

import com.sogou.gamecenter.sdk.listener.InitCallbackListener;

class SogouInitListener
        implements InitCallbackListener {
    final SogouChannel channel;

    SogouInitListener(SogouChannel sogouChannel) {
        this.channel = sogouChannel;
    }

    public void initFail(int n2, String string) {
        this.channel.callBack.initOnFinish("\u521d\u59cb\u5316\u5931\u8d25,\u83b7\u53d6\u53c2\u6570\u5931\u8d25", -1);
    }

    public void initSuccess() {
        this.channel.callBack.initOnFinish("\u521d\u59cb\u5316\u6210\u529f", 0);
    }
}
