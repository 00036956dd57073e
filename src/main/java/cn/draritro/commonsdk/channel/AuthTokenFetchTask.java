/*
 * Background Runnable that posts the Jodo session token, the channel ids and the uid to the
 * platform API, then hands the raw response string to the channel's handler as message 1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.ServerApi;

import java.util.HashMap;

class AuthTokenFetchTask implements Runnable {
    final String sessionToken;
    final JodoChannel channel;

    AuthTokenFetchTask(JodoChannel jodoChannel, String str) {
        this.channel = jodoChannel;
        this.sessionToken = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // A short fixed pause before the request; an interrupt only prints a stack trace and
            // the request still goes ahead.
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("channel", "jodo");
        hashMap.put("ac", "auth_code");
        // jodoData must hold at least three entries: indexes 0, 1 and 2 fill cpid, gameid and
        // channelid.
        hashMap.put("cpid", this.channel.jodoData[0]);
        hashMap.put("gameid", this.channel.jodoData[1]);
        hashMap.put("sessiontoken", this.sessionToken);
        hashMap.put("channelid", this.channel.jodoData[2]);
        hashMap.put("gameuid", this.channel.uid);
        String result = ServerApi.getInstance(this.channel.activity).requestPost("https://netgame.example/platform_api/", hashMap);
        // The response is passed as is, null included, as the message obj with what = 1.
        this.channel.handler.obtainMessage(1, result).sendToTarget();
    }
}
