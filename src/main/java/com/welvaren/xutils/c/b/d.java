package com.welvaren.xutils.c.b;

/**
 * Request method (xUtils' HttpMethod); a is GET.
 */
public enum d {
    a
}
