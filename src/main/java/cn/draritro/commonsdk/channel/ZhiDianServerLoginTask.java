/*
 * Runnable that verifies a login with the server on a worker thread and posts the raw reply to the
 * channel's handler. The channel's activity must already be set, since it is used to read the keys
 * and to get the ServerApi.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ZhiDianServerLoginTask implements Runnable {
	final ZhiDianChannel channel;
    final String sessionToken;
    final String postData;

    ZhiDianServerLoginTask(ZhiDianChannel zhidianChannel, String token, String postData) {
        this.channel = zhidianChannel;
        this.sessionToken = token;
        this.postData = postData;
    }

    public void run()
    {
        String data = null;
		// If no key is configured, nothing is posted, so the game receives neither success nor
		// failure.
		String[] zhiDianKey = PhoneInfoUtil.getKeyId(channel.activity);
        if (null != zhiDianKey) {
            ServerApi sa = ServerApi.getInstance(channel.activity);

            data = sa.verifyLogin(zhiDianKey, sessionToken, postData, "http://netgame.platform.example/platform_api/index.php", "y6");
            // The handler ignores the what value 0 and reads only obj; a null reply becomes the -2
            // failure there.
            channel.handler.obtainMessage(0, data).sendToTarget();
        }
    }
}
