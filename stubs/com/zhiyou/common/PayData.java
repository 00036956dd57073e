/* Stand-in for the Zhiyou SDK's pay data (vendor jar). */
package com.zhiyou.common;

import java.util.HashMap;
import java.util.Map;

public class PayData {
    private final Map<String, String> values = new HashMap<String, String>();

    public void setAppName(String value) {
        values.put("AppName", value);
    }

    public void setAppNickName(String value) {
        values.put("AppNickName", value);
    }

    public void setCustomTradeNum(String value) {
        values.put("CustomTradeNum", value);
    }

    public void setProductId(String value) {
        values.put("ProductId", value);
    }

    public void setProductName(String value) {
        values.put("ProductName", value);
    }

    public void setMoneyAmount(String value) {
        values.put("MoneyAmount", value);
    }

    public void setGoodsNum(String value) {
        values.put("GoodsNum", value);
    }

    public void setExchangeRate(String value) {
        values.put("ExchangeRate", value);
    }

    public void setMoneyUnit(String value) {
        values.put("MoneyUnit", value);
    }

    public void setSubChannel(String value) {
        values.put("SubChannel", value);
    }

    public void setServerId(String value) {
        values.put("ServerId", value);
    }

    public void setAppExt(String value) {
        values.put("AppExt", value);
    }
}
