/*
 * Maps the Sogou payment result onto the common pay callback: every success gives 0 and every
 * failure gives -2, whatever codes or strings the SDK passes.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.sogou.gamecenter.sdk.listener.PayCallbackListener;

class SogouPayListener
        implements PayCallbackListener {
    final SogouChannel channel;

    SogouPayListener(SogouChannel sogouChannel) {
        this.channel = sogouChannel;
    }

    public void payFail(int n2, String string, String string2) {
        SdkCallbackUtil.chargeResult(this.channel.callBack, -2);
    }

    public void paySuccess(String string, String string2) {
        SdkCallbackUtil.chargeResult(this.channel.callBack, 0);
    }
}
