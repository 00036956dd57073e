/*
 * Stand-in for the xmwan SDK's async HTTP client (vendor jar, not served by any registry): a plain
 * GET on a new thread; the handler gets the body, or null content when the request fails.
 */
package com.xmwsdk.asynchttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncHttpConnection {
    private static final AsyncHttpConnection INSTANCE = new AsyncHttpConnection();

    public static AsyncHttpConnection getInstance() {
        return INSTANCE;
    }

    public void get(final String url, final StringResponseHandler handler) {
        new Thread(new Runnable() {
            public void run() {
                URL target = null;
                try {
                    target = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                    int code = connection.getResponseCode();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    handler.onResponse(out.toString("UTF-8"), target, code);
                } catch (Exception e) {
                    handler.onResponse(null, target, 0);
                }
            }
        }).start();
    }
}
