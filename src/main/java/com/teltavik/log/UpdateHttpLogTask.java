/*
 * Sends content with the shared device parameters from a background thread; when the reply's
 * success reads "true", the update-log flag is set to false and the same content string is passed
 * to deleteFileWithTotalPath.
 */
package com.teltavik.log;

import android.content.Context;
import android.util.Log;

class UpdateHttpLogTask extends Thread {
    final String url;
    final Context context;
    final String content;
    final LogNet net;

    UpdateHttpLogTask(LogNet net, String url, String content, Context context) {
        this.net = net;
        this.url = url;
        this.content = content;
        this.context = context;
    }

    @Override
    public void run() {
        Log.v("xyf", "begin Update");
        String str = LogSocket.getInstance().UpdateClientLog(url,
                LogNet.getParams(), content);
        // A null reply and a refused one only log, leaving the flag and the content untouched.
        if (str != null) {
            Log.v("xyf", str);
            String message = LogNet.parseMessage(net, str);
            boolean isUpdate = message.equals("true");
            if (isUpdate) {
                LogUtils.setUpdateLog(context, false);
                LogUtils.deleteFileWithTotalPath(content, context);

            } else
                Log.v("xyf", str);
        } else
            Log.v("xyf", "log upload failed");
    }
}
