package com.welvaren.xutils.c;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Request parameters (xUtils' RequestParams); they go into the query string.
 */
public class g {
    private final List<NameValuePair> params = new ArrayList<NameValuePair>();

    public void a(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
    }

    public String getQueryString() {
        return URLEncodedUtils.format(params, "UTF-8");
    }
}
