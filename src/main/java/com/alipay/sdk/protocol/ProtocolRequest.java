/*
 * Turns a JSON description of a protocol request into a ProtocolRequest, applying a default to
 * each missing field. fromJsonKey and fromJson read a field only when its key is present, then
 * hand all values to create, the single place that rejects an empty name and normalises the host.
 * fromSource rebuilds a request under a new name from another request's getters. getParamsJson
 * reparses the stored params text on demand.
 */
package com.alipay.sdk.protocol;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ProtocolRequest {
    /**
     * 请求名字。
     */
    String name;
    /**
     * 请求的主机地址。
     */
    String host;
    /**
     * 请求参数。
     */
    String params;
    /**
     * 请求的编码。
     */
    String enctype;
    /**
     * 请求参数封装的方式。
     */
    String requestParam;
    boolean validate;
    /**
     * 是否使用HTTPS协议。
     */
    boolean https;
    /**
     * True when the key is absent; when present, only a boolean true or the string "true" keeps it
     * true.
     */
    boolean formSubmit;
    String namespace;
    String apiVersion;
    String apiName;
    /**
     * 生成请求的源json。
     */
    JSONObject jsonObject;

    /**
     * 构造函数。
     *
     * @param theName 协议名字。
     */
    private ProtocolRequest(String theName) {
        // These defaults never survive, because create overwrites https and formSubmit with its
        // own arguments straight afterwards.
        https = true;
        formSubmit = true;
        name = theName;
    }

    /**
     * Fields are read through the getters, so an empty host in rs is first replaced by the default
     * host, written back into rs as well, and then copied.
     */
    private static ProtocolRequest fromSource(String name, ProtocolRequest rs) {
        String host = rs.getHost();
        String params = rs.getParams();
        String enctype = rs.getEnctype();
        String requestParam = rs.getRequestParam();
        boolean validate = rs.isValidate();
        boolean https = rs.isHttps();
        boolean formSubmit = rs.isFormSubmit();
        String namespace = rs.getNamespace();
        String apiVersion = rs.getApiVersion();
        String apiName = rs.getApiName();
        JSONObject jsonObject = rs.getJsonObject();
        return create(name, host, params, enctype, requestParam, validate, https, formSubmit, namespace, apiVersion, apiName, jsonObject);
    }

    private static ProtocolRequest create(String name, String host, String params, String enctype, String requestParam, boolean validate, boolean https, boolean formSubmit, String namespace, String apiVersion, String apiName, JSONObject json) {
        // An empty or null name makes the build fail with null, which fromJson, fromJsonKey and
        // fromSource pass straight back to their callers.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        ProtocolRequest request = new ProtocolRequest(name);
        request.name = name;
        // An empty host is stored as null so getHost later falls back to the default; otherwise
        // surrounding whitespace is removed, e.g. " abc " becomes "abc".
        request.host = TextUtils.isEmpty(host) ? null : host.trim();
        request.params = params;
        request.enctype = enctype;
        request.requestParam = requestParam;
        request.validate = validate;
        request.https = https;
        request.formSubmit = formSubmit;
        request.namespace = namespace;
        request.apiVersion = apiVersion;
        request.apiName = apiName;
        request.jsonObject = json;
        return request;
    }

    /**
     * 根据json创建协议请求对象。
     *
     * @param jo 作为数据源生成协议请求对象的json。
     * @return 协议请求对象。
     */
    private static ProtocolRequest fromJson(JSONObject jo) {
        // Each string field stays null when jo is null or lacks the key, so a missing key and a
        // null jo give the same result.
        String name = jo != null && jo.has("name") ? jo.optString("name") : null;
        String host = jo != null && jo.has("host") ? jo.optString("host") : null;
        String params = jo != null && jo.has("params") ? jo.optString("params") : null;
        String enctype = jo != null && jo.has("enctype") ? jo.optString("enctype") : null;
        String requestParam = null;

        if (jo != null && jo.has("request_param")) {
            requestParam = jo.optString("request_param");
        }

        // Absent keys give true for all three flags; when present, validate falls back to true on
        // a non-boolean value while https and formSubmit fall back to false, e.g. "https": "yes"
        // yields false but "validate": "yes" yields true.
        boolean validate = jo == null || !jo.has("validate") || jo.optBoolean("validate", true);
        boolean https = jo == null || !jo.has("https") || jo.optBoolean("https");
        boolean formSubmit = jo == null || !jo.has("formSubmit") || jo.optBoolean("formSubmit");
        // Unlike the fields above, these three default to the empty string rather than null.
        String namespace = "";
        String apiVersion = "";
        String apiName = "";

        if (jo != null && jo.has("namespace")) {
            namespace = jo.optString("namespace");
        }

        if (jo != null && jo.has("apiVersion")) {
            apiVersion = jo.optString("apiVersion");
        }

        if (jo != null && jo.has("apiName")) {
            apiName = jo.optString("apiName");
        }

        // jo itself is kept as jsonObject so the request retains the JSON it was built from.
        return create(name, host, params, enctype, requestParam, validate, https, formSubmit, namespace, apiVersion, apiName, jo);
    }

    /**
     * 根据字段名字从json创建应用请求对象。
     *
     * @param json 作为数据源生成协议请求对象的json的父节点。
     * @param key  在json中key字段的名字。
     * @return 协议请求对象。
     */
    public static ProtocolRequest fromJsonKey(JSONObject json, String key) {
        // optJSONObject yields null when key is missing or not an object, so the request then has
        // no name and the method returns null; json itself must not be null.
        JSONObject jo = json.optJSONObject(key);
        String name = jo != null && jo.has("name") ? jo.optString("name") : null;
        String host = jo != null && jo.has("host") ? jo.optString("host") : null;
        String params = jo != null && jo.has("params") ? jo.optString("params") : null;
        String enctype = jo != null && jo.has("enctype") ? jo.optString("enctype") : null;
        String requestParam = null;

        if (jo != null && jo.has("request_param")) {
            requestParam = jo.optString("request_param");
        }

        boolean validate = jo == null || !jo.has("validate") || jo.optBoolean("validate", true);
        boolean https = jo == null || !jo.has("https") || jo.optBoolean("https");
        boolean formSubmit = jo == null || !jo.has("formSubmit") || jo.optBoolean("formSubmit");
        String namespace = "";
        String apiVersion = "";
        String apiName = "";
        if (jo != null && jo.has("namespace")) {
            namespace = jo.optString("namespace");
        }

        if (jo != null && jo.has("apiVersion")) {
            apiVersion = jo.optString("apiVersion");
        }

        if (jo != null && jo.has("apiName")) {
            apiName = jo.optString("apiName");
        }

        return create(name, host, params, enctype, requestParam, validate, https, formSubmit, namespace, apiVersion, apiName, jo);
    }

    private JSONObject getJsonObject() {
        return this.jsonObject;
    }

    private String getApiName() {
        return apiName;
    }

    private String getNamespace() {
        return namespace;
    }

    private String getApiVersion() {
        return apiVersion;
    }

    /**
     * @return 请求名字。
     */
    private String getName() {
        return this.name;
    }

    /**
     * @return 请求的主机地址，为空时使用默认地址。
     */
    private String getHost() {
        // The default is written back into host, so later reads and copies made by fromSource see
        // it too.
        if (TextUtils.isEmpty(this.host)) {
            this.host = com.alipay.sdk.cons.GlobalConstants.DEFAULT_HOST;
        }

        return this.host;
    }

    /**
     * @return 请求参数。
     */
    private String getParams() {
        return this.params;
    }

    /**
     * @return 请求的编码。
     */
    private String getEnctype() {
        return this.enctype;
    }

    /**
     * @return 请求参数封装的方式。
     */
    private String getRequestParam() {
        return this.requestParam;
    }

    private boolean isValidate() {
        return this.validate;
    }

    /**
     * @return 是否使用HTTPS协议。
     */
    private boolean isHttps() {
        return this.https;
    }

    private boolean isFormSubmit() {
        return this.formSubmit;
    }

    /**
     * 获取请求参数的json格式。
     *
     * @return 如果请求参数是json格式，则返回json对象；否则返回null值。
     */
    public final JSONObject getParamsJson() {
        JSONObject json;
        try {
            // A fresh object is parsed on every call; any parse failure, including null or
            // non-JSON params, is caught and turned into null.
            json = new JSONObject(this.params);
        } catch (Exception e) {
            json = null;
        }

        return json;
    }
}
