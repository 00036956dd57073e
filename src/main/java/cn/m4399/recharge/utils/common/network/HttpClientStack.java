package cn.m4399.recharge.utils.common.network;

import android.net.http.AndroidHttpClient;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Stack built on AndroidHttpClient. Every request is sent as a POST.
 */
public class HttpClientStack extends HttpStack {
    protected final HttpClient mClient;

    public HttpClientStack() {
        // One client per stack instance, with user agent "volley/0".
        mClient = AndroidHttpClient.newInstance("volley/0");
    }

    /**
     * Builds a POST request with the given params as body and runs it on the client.
     */
    @Override
    public HttpResponse performRequest(String url, Map<String, String> headers,
                                       Map<String, String> params) throws IOException {

        // Must be set before createHttpRequest, because getBody reads mParams to build the entity.
        // Concurrent calls on one instance share this field.
        mParams = params;

        HttpUriRequest httpRequest = createHttpRequest(url, headers);
        // headers must be non-null. setHeader replaces same-named headers, so a Content-Type given
        // here overrides the form content type.
        addHeaders(httpRequest, headers);
        // Set the inquiry timeout
        HttpParams httpParams = httpRequest.getParams();
        // Connection timeout is 5 s and read timeout is 8 s, both set per request.
        int timeoutConnection = 5 * 1000;
        HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
        int timeoutSocket = INQ_TIME_OUT;
        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

        return mClient.execute(httpRequest);
    }

    /**
     * Creates a POST request with the form content type and the encoded params as body.
     *
     * @param url     url.
     * @param headers headers.
     */
    private HttpUriRequest createHttpRequest(String url, Map<String, String> headers) {
        // Still a POST when there are no params; in that case no entity is attached.
        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader(HEADER_CONTENT_TYPE, getBodyContentType());
        setEntityIfNonEmptyBody(httpPost);
        return httpPost;
    }

    /**
     * Adds all headers specified in the Request to the supplied
     * {@link HttpUriRequest}.
     *
     * @param httpRequest The request to add headers to.
     * @param headers     headers to add.
     */
    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            httpRequest.setHeader(key, value);
        }
    }

    /**
     * Sets up the given method entity to contain the POST body if it is
     * non-empty.
     */
    private void setEntityIfNonEmptyBody(HttpEntityEnclosingRequestBase httpMethod) {
        byte[] body = getBody();
        if (body != null) {
            HttpEntity entity = new ByteArrayEntity(body);
            httpMethod.setEntity(entity);
        }
    }
}
