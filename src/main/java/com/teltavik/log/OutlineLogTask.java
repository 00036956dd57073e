/*
 * Uploads content to url on its own thread and deletes the file at filePath only when the reply's
 * success field reads true; after any other reply the file stays.
 */
package com.teltavik.log;

import android.util.Log;

class OutlineLogTask extends Thread {
    final String filePath;
    final String content;
    final String url;
    final LogNet net;

    OutlineLogTask(LogNet net, String url, String content, String filePath) {
        this.net = net;
        this.url = url;
        this.content = content;
        this.filePath = filePath;
    }

    @Override
    public void run() {

        Log.v("xyf", "begin");

        String str = LogSocket.getInstance().updateNewLog(url, content);

        Log.v("xyf", str);

        boolean bool = LogNet.parseSuccess(net, str);

        if (bool)
            LogUtils.deleteFileWithTotalPath(filePath);
    }
}
