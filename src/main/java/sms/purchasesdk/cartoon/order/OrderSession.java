package sms.purchasesdk.cartoon.order;

import java.util.ArrayList;
import java.util.HashMap;

import sms.purchasesdk.cartoon.ui.TextStyle;

/**
 * The rows the purchase dialog shows, in the order their keys were added, and the service phone.
 */
public class OrderSession {
    private String content;
    private ArrayList<String> productKeys = new ArrayList<String>();
    private HashMap<String, TextStyle> productMap = new HashMap<String, TextStyle>();

    public void setContent(String content) {
        this.content = content;
    }

    public void addMessage(String key) {
        productKeys.add(key);
    }

    public void putView(String key, TextStyle style) {
        productMap.put(key, style);
    }

    public HashMap<String, TextStyle> getProductMap() {
        return productMap;
    }

    public ArrayList<String> getProductKeys() {
        return productKeys;
    }
}
