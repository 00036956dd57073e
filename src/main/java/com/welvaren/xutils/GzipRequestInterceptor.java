/*
 * Asks servers for gzip-compressed replies by adding "Accept-Encoding: gzip" to outgoing requests;
 * an Accept-Encoding header the caller already set is kept unchanged.
 */
package com.welvaren.xutils;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

class GzipRequestInterceptor implements HttpRequestInterceptor {
    final HttpClientHelper client;

    GzipRequestInterceptor(final HttpClientHelper client) {
        this.client = client;
    }

    @Override
    public void process(final HttpRequest request, final HttpContext context) {
        if (!request.containsHeader("Accept-Encoding")) {
            request.addHeader("Accept-Encoding", "gzip");
        }
    }

}
