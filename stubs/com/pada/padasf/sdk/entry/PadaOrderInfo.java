/* Stand-in for the Pada SDK's order info (vendor jar). */
package com.pada.padasf.sdk.entry;

public class PadaOrderInfo {
    private String itemName;
    private String itemCode;
    private int itemCount;
    private int value;
    private String cpOrderId;
    private String exInfo;

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }
}
