package com.welvaren.xutils.c.a;

import com.welvaren.xutils.b.b;
import com.welvaren.xutils.c.i;

/**
 * A request's callback (xUtils' RequestCallBack): a() when it starts, a(long,long,boolean) on
 * progress, then a(b,String) on failure or a(i) with the reply. All run on the main thread.
 */
public abstract class d {
    private String requestInfo;

    public void a() {
    }

    public void a(long total, long current, boolean isUploading) {
    }

    public abstract void a(b error, String msg);

    public abstract void a(i responseInfo);

    public String getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(String requestInfo) {
        this.requestInfo = requestInfo;
    }
}
