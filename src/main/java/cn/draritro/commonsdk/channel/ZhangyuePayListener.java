/*
 * Maps payment errors to a charge result of -2 on the shared static callback, after logging the
 * message under the "LOG" tag.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.zhangyue.pay.PayListener;

class ZhangyuePayListener implements PayListener {
    final ZhangyueChannel channel;

    ZhangyuePayListener(ZhangyueChannel zhangyueChannel) {
        channel = zhangyueChannel;
    }

    public void onPayError(int i, String s) {
        Log.e("LOG", s);
        SdkCallbackUtil.chargeResult(ZhangyueChannel.callBack,
                -2);
    }
}
