/*
 * Holds the shared state a protocol exchange works on: a data store and a session store fixed at
 * construction, plus a JSON request sequence attached afterwards.
 */
package com.alipay.sdk.protocol;

import org.json.JSONObject;

public class ProtocolContext {
    /**
     * 数据存储空间。
     */
    public com.alipay.sdk.data.DataStore store;
    /**
     * 会话存储空间。
     */
    public com.alipay.sdk.data.SessionStore session;

    /**
     * 协议请求序列。
     */
    public JSONObject json;

    /**
     * 构造函数。
     *
     * @param o store数据存储空间。
     * @param s 会话存储空间。
     */
    public ProtocolContext(com.alipay.sdk.data.DataStore o, com.alipay.sdk.data.SessionStore s) {
        this.store = o;
        this.session = s;
    }

    private com.alipay.sdk.data.DataStore getStore() {
        return store;
    }

    private com.alipay.sdk.data.SessionStore getSession() {
        return session;
    }

    private JSONObject getJson() {
        return json;
    }

    /**
     * The constructor leaves json null, so this must be called before anything reads the request
     * sequence.
     */
    public void setJson(JSONObject j) {
        this.json = j;
    }

}
