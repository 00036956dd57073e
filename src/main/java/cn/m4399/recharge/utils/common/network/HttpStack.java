package cn.m4399.recharge.utils.common.network;

import cn.m4399.recharge.utils.common.FtnnLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for the HTTP stacks. It encodes params as a UTF-8 form body and parses responses as JSON.
 */
public abstract class HttpStack {
    private static final String TAG = "HttpStack";
    /**
     * The default socket timeout in milliseconds
     */
    protected static final int INQ_TIME_OUT = 8000; // time_out 8s

    protected static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    protected static final String HEADER_CONTENT_TYPE = "Content-Type";
    /**
     * Set by performRequest implementations before the body is built, and read through getParams.
     */
    protected Map<String, String> mParams;

    /**
     * Perform the http request content;
     *
     * @param url     url.
     * @param headers headers.
     * @param params  params to encode into the body.
     */
    public abstract HttpResponse performRequest(String url, Map<String, String> headers,
                                                Map<String, String> params) throws IOException;

    /**
     * The http stack for this device: HurlStack.
     */
    public static HttpStack newHttpStack() {
        // API level 9 and above use HurlStack. HttpClientStack, for the levels below 9 that the
        // manifest's minSdkVersion already rules out, is left out of the build.
        return new HurlStack();
    }

    /**
     * getParams
     */
    private Map<String, String> getParams() {
        return mParams;
    }

    /**
     * Returns which encoding is in use of this request
     */

    private String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    /**
     * Returns the content type of the POST body.
     */
    protected String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /**
     * Returns the raw POST body to be sent, or null when there are no params
     */
    protected byte[] getBody() {
        Map<String, String> params = getParams();
        // No body is built for null or empty params.
        if (params != null && params.size() > 0) {
            return encodeParameters(params, getParamsEncoding());
        }
        return null;
    }

    /**
     * Execute the http request without params.
     *
     * @param url url
     */
    public JSONObject performRequest(String url) {
        // Null params means no request body.
        return performRequest(url, null);
    }

    /**
     * Execute the http request.
     *
     * @param urlBasic Basic url
     * @param params   Params which need encoding and add on the post body
     * @return the response as json, or null on any error
     */
    public JSONObject performRequest(String urlBasic, Map<String, String> params) {
        HttpResponse response = null;
        JSONObject resultJson = null;
        try {
            // A fresh empty header map keeps addHeaders from receiving null.
            response = performRequest(urlBasic, new HashMap<String, String>(), params);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Only 200 counts as success. Other 2xx codes such as 204 also return null.
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                // Decodes with the entity's declared charset, falling back to ISO-8859-1 when none
                // is given.
                String responseString = EntityUtils.toString(entity);
                // The body must be a JSON object. An array or plain text ends in JSONException and
                // null.
                JSONObject returnJson = new JSONObject(responseString);
                resultJson = returnJson;
            } else {// request error
                FtnnLog.i(TAG, "Http request error with statusCode: " + statusCode);
                resultJson = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            resultJson = null;
        } catch (ParseException e) {
            e.printStackTrace();
            resultJson = null;
        } catch (JSONException e) {
            e.printStackTrace();
            resultJson = null;
        }
        return resultJson;
    }

    /**
     * Converts <code>params</code> into an application/x-www-form-urlencoded
     * encoded string.
     */
    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        try {
            StringBuilder encodedParams = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                // Every pair ends with '&', including the last. For example {a=1, b="x y"} gives
                // "a=1&b=x+y&", in map iteration order. Keys and values must be non-null.
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // UTF-8 is always supported by the platform, so this only wraps the checked exception.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

}
