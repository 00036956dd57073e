package com.alipay.sdk.cons;

public class GlobalConstants {
    /**
     * 协议请求未指定主机时使用的默认地址。
     */
    public static final String DEFAULT_HOST = "https://gateway.example/";
}
