/*
 * Runs the Pada login token check on a worker thread. It posts the channel, action, app id, uid
 * and token to the channel's serverUrl through ServerApi and forwards the raw reply to the
 * channel's handler as message 0.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.os.Message;

import cn.draritro.commonsdk.api.ServerApi;

import java.util.HashMap;

class PadaLoginTask implements Runnable {
    final PadaChannel channel;
    final String roleToken;
    PadaLoginTask(PadaChannel padaChannel,
                          String roleToken) {
        channel = padaChannel;
        this.roleToken = roleToken;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            // An interrupt only prints the stack trace; the request still goes ahead.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Verify the login token on the server and hand the response to the handler
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("channel", "pada");
        urlParams.put("ac", "auth_code");
        // keys is set by init; if init never stored it, this line throws.
        urlParams.put("appId", channel.keys[0]);
        urlParams.put("roleId", channel.uid);
        urlParams.put("roleToken", roleToken);

        String json = ServerApi.getInstance(channel.activity).requestPost(
                channel.serverUrl, urlParams);
        // A null or empty reply is still sent on, and PadaLoginHandler treats it as a failure with
        // code -1.
        Message msg = channel.handler.obtainMessage(0, json);
        msg.sendToTarget();
        // Quitting before loop() makes loop() drain the queue and return instead of blocking, so
        // the worker thread can end.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
