package com.welvaren.xutils.c;

/**
 * A finished request's reply (xUtils' ResponseInfo); a holds the body text.
 */
public class i {
    public final Object a;

    public i(Object result) {
        this.a = result;
    }
}
