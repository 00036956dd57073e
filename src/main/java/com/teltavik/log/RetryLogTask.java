/*
 * Sends content to url from a background thread, counting an attempt as done only when
 * parseMessage gives exactly "true".
 */
package com.teltavik.log;

class RetryLogTask extends Thread {
    final String url;
    final String content;
    final LogNet net;
    final String filePath;

    RetryLogTask(LogNet net, String url, String content, String filePath) {
        this.net = net;
        this.url = url;
        this.content = content;
        this.filePath = filePath;
    }

    @Override
    public void run() {

        // Tries the upload up to three times before handing it to LogUtils
        String json = LogSocket.getInstance().updateNewLog(url, content);
        // A null or unreadable reply parses to "false", so it counts as a failure; the next try
        // follows at once with no wait, and the chain stops at the first success.
        boolean bool = LogNet.parseMessage(net, json).equals("true");
        if (!bool) {
            json = LogSocket.getInstance().updateNewLog(url, content);
            bool = LogNet.parseMessage(net, json).equals("true");
            if (!bool) {
                json = LogSocket.getInstance().updateNewLog(url, content);
                bool = LogNet.parseMessage(net, json).equals("true");
                if (!bool)
                    LogUtils.myLog_i2(filePath, "xyf", url);
            }
        }
    }
}
