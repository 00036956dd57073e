package com.alipay.sdk.data;

/**
 * 数据存储空间；ProtocolContext 只持有它。
 */
public class DataStore {
}
