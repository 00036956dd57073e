/*
 * Maps Weibo payment result codes onto common SDK pay results, delivered through the callBack that
 * SinaChannel.init stored.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.weibo.game.sdk.callback.SinaGameCallBack;

class SinaPayCallback implements SinaGameCallBack {
    final SinaChannel channel;

    SinaPayCallback(SinaChannel channel) {
        super();
        this.channel = channel;
        return;
    }

    public void onResult(int code, Object data) {
        // Only code 1 reports success (0). Codes 0, 2, 3 and 4 all report -2, and any other code
        // sends nothing.
        switch (code) {
            case 0:
            case 2:
                SdkCallbackUtil.chargeResult(this.channel.callBack, -2);
                break;
            case 1:
                SdkCallbackUtil.chargeResult(this.channel.callBack, 0);
                break;
            case 3:
                SdkCallbackUtil.chargeResult(this.channel.callBack, -2);
                break;
            case 4:
                SdkCallbackUtil.chargeResult(this.channel.callBack, -2);
                break;
            default:
                break;
        }
        return;
    }
}
