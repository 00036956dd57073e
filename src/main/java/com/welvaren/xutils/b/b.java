package com.welvaren.xutils.b;

/**
 * A failed request (xUtils' HttpException). Its message is the cause's text, e.g.
 * "java.net.UnknownHostException: ...", which NetworkUtils.classifyError reads.
 */
public class b extends Exception {
    public b(Throwable cause) {
        super(cause);
    }

    public b(String message) {
        super(message);
    }
}
