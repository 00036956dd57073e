/*
 * Translates order results from the Jodo pay SDK into the common SDK's pay callback held by a
 * JodoChannel.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.jodo.paysdk.interfaces.OrderCallbackListener;

class OrderCallbackAdapter implements OrderCallbackListener {
    final JodoChannel channel;

    OrderCallbackAdapter(JodoChannel jodoChannel) {
        this.channel = jodoChannel;
    }

    @Override // com.jodo.paysdk.interfaces.OrderCallbackListener
    public void onOrderCallback(String str, int i, String str2) {
        // Only statuses 3 and 4 reach the game: 3 reports pay result 0 and 4 reports -2 through
        // the channel's callback, and any other status returns with no callback at all.
        switch (i) {
            case 3:
                SdkCallbackUtil.chargeResult(this.channel.callBack, 0);
                return;
            case 4:
                SdkCallbackUtil.chargeResult(this.channel.callBack, -2);
                return;
            default:
                return;
        }
    }
}
