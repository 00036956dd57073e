package cn.m4399.recharge.utils.common.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Stack built on HttpURLConnection. Every request is sent as a form POST.
 */
public class HurlStack extends HttpStack {

    @Override
    public HttpResponse performRequest(String url, Map<String, String> headers,
                                       Map<String, String> params) throws IOException {
        // Must be set before getBody, which reads mParams.
        mParams = params;

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5 * 1000);
        connection.setReadTimeout(INQ_TIME_OUT);
        connection.setRequestMethod("POST");
        for (String key : headers.keySet()) {
            connection.setRequestProperty(key, headers.get(key));
        }
        byte[] body = getBody();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty(HEADER_CONTENT_TYPE, getBodyContentType());
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
                out.close();
            } catch (IOException e) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                connection.disconnect();
                throw e;
            }
        }

        int code = connection.getResponseCode();
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), code, connection.getResponseMessage()));
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        entity.setContent(in);
        entity.setContentLength(connection.getContentLength());
        entity.setContentType(connection.getContentType());
        response.setEntity(entity);
        return response;
    }
}
