/*
 * Decompresses gzip response bodies. After a response arrives, the interceptor reads the entity's
 * Content-Encoding header. If any encoding listed there is gzip, it replaces the entity with a
 * GzipDecompressingEntity wrapper, so later readers of the body get plain bytes. It is the partner
 * of GzipRequestInterceptor, which asks for gzip in the first place.
 */
package com.welvaren.xutils;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.protocol.HttpContext;

class GzipResponseInterceptor implements HttpResponseInterceptor {
    final HttpClientHelper client;

    GzipResponseInterceptor(final HttpClientHelper client) {
        this.client = client;
    }

    @Override
    public void process(final HttpResponse response, final HttpContext context) {
        final HttpEntity entity = response.getEntity();
        // Responses without a body have nothing to decode.
        if (entity == null) {
            return;
        }
        final Header encoding = entity.getContentEncoding();
        if (encoding != null) {
            for (HeaderElement element : encoding.getElements()) {
                // Matching ignores case and stops at the first gzip element, so the entity is
                // wrapped at most once.
                if (element.getName().equalsIgnoreCase("gzip")) {
                    response.setEntity(new GzipDecompressingEntity(response
                            .getEntity()));
                    return;
                }
            }
        }
    }
}
