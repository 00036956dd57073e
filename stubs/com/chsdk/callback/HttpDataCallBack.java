/* Stand-in for CHSDK's report callback (vendor jar, not served by any registry). */
package com.chsdk.callback;

public abstract class HttpDataCallBack {
    public abstract void HttpFail(int code);

    public abstract void HttpSuccess(String result);
}
