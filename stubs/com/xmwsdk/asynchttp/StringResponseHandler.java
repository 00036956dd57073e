/* Stand-in for the xmwan SDK's HTTP response handler (vendor jar, not served by any registry). */
package com.xmwsdk.asynchttp;

import java.net.URL;

public abstract class StringResponseHandler {
    public abstract void onResponse(String content, URL url, int responseCode);
}
