/*
 * Exchanges the channel authorization code for login data through the game server on a worker
 * thread. The raw reply is posted as message 1 to the adapter's handler, which continues the
 * login.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.ServerApi;

import java.util.HashMap;

class XmwAuthCodeTask implements Runnable {
    final XmwSdkAdapter adapter;
    final String authCode;

    XmwAuthCodeTask(XmwSdkAdapter adapter, String authCode) {
        this.adapter = adapter;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        try {
            // Waits 200 ms before the request; an interruption only prints the trace and the
            // request still goes ahead.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Form parameters: fixed routing values, the adapter's appId as client_id, the
        // authorization code and an empty refresh_token.
        HashMap<String, String> channelParam = new HashMap<String, String>();
        channelParam.put("ct", "index");
        channelParam.put("ac", "auth_code");
        channelParam.put("channel", "xmwan");
        channelParam.put("client_id", adapter.appId);
        channelParam.put("grant_type", "authorization_code");
        channelParam.put("code", authCode);
        channelParam.put("refresh_token", "");
        String msg = ServerApi.getInstance(adapter.activity).requestPost("https://platform.example/platform_api/", channelParam);
        // The reply is passed on as returned, with no parsing here, so the handler has to deal
        // with empty or error content.
        adapter.handler.obtainMessage(1, msg).sendToTarget();
    }
}
