package com.welvaren.tempaccount.callback;

import com.welvaren.xutils.b.b;
import com.welvaren.xutils.c.a.d;
import com.welvaren.xutils.c.i;

import java.util.ArrayList;
import java.util.Iterator;

public class RequestCallback extends d {
    private static ArrayList callbacks=new ArrayList();
    private boolean cancelled = false;

    private static void register(RequestCallback cb) {
        try {
            if (cb != null && !callbacks.contains(cb)) {
                callbacks.add(cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void cancelAll() {
        Iterator it = callbacks.iterator();

        while(it.hasNext()) {
            RequestCallback cb = (RequestCallback)it.next();
            if (cb != null) {
                cb.markCancelled();
            }
        }

        callbacks.clear();
    }

    private static void unregister(RequestCallback cb) {
        try {
            if (cb != null && callbacks.contains(cb)) {
                callbacks.remove(cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public RequestCallback() {
    }

    @Override
    public void a() {
        super.a();
        register(this);
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }

    @Override
    public void a(b error, String errMsg) {
        unregister(this);
    }

    @Override
    public void a(i responseInfo) {
        unregister(this);
    }

    public void onSuccessDetail(String NotUseMsg, i data) {
    }

    public void logFailure(String NotUseMsg, b error, String result) {
        error.printStackTrace();
    }

    public void markCancelled() {
        this.cancelled = true;
    }

    protected boolean isCancelled() {
        return this.cancelled;
    }
}
