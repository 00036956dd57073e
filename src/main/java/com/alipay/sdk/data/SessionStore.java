package com.alipay.sdk.data;

/**
 * 会话存储空间；ProtocolContext 只持有它。
 */
public class SessionStore {
}
