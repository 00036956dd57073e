package com.welvaren.xutils;

import android.os.Handler;
import android.os.Looper;

import com.welvaren.xutils.b.b;
import com.welvaren.xutils.c.g;
import com.welvaren.xutils.c.i;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * The HTTP helper of the temp account (xUtils' HttpUtils): a DefaultHttpClient that asks for gzip
 * and unpacks it, sends each request on its own thread and reports on the main thread.
 */
public class HttpClientHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DefaultHttpClient client = new DefaultHttpClient();

    public HttpClientHelper() {
        client.addRequestInterceptor(new GzipRequestInterceptor(this));
        client.addResponseInterceptor(new GzipResponseInterceptor(this));
    }

    /**
     * Expiry of cached replies; replies are not cached here (the callers ask for 0 and 1 ms).
     */
    public void a(long expiry) {
    }

    /**
     * Connect and read timeout in milliseconds.
     */
    public void a(int timeout) {
        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
    }

    public void a(com.welvaren.xutils.c.b.d method, String url, g params,
            final com.welvaren.xutils.c.a.d callback) {
        final String requestUrl = url + "?" + params.getQueryString();
        callback.setRequestInfo(requestUrl);
        callback.a();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    HttpResponse response = client.execute(new HttpGet(requestUrl));
                    final int status = response.getStatusLine().getStatusCode();
                    final String body = EntityUtils.toString(response.getEntity(), "UTF-8");
                    if (status < 300) {
                        result = new Runnable() {
                            public void run() {
                                callback.a(new i(body));
                            }
                        };
                    } else {
                        final b error = new b(response.getStatusLine().getReasonPhrase());
                        result = new Runnable() {
                            public void run() {
                                callback.a(error, body);
                            }
                        };
                    }
                } catch (final Exception e) {
                    final b error = new b(e);
                    result = new Runnable() {
                        public void run() {
                            callback.a(error, error.getMessage());
                        }
                    };
                }
                mainHandler.post(result);
            }
        }).start();
    }
}
