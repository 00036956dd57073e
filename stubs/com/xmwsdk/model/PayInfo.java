/* Stand-in for the xmwan SDK's pay request (vendor jar, not served by any registry). */
package com.xmwsdk.model;

public class PayInfo {
    public void setPurchase_serial(String serial) {
    }

    public void setAmount(String amount) {
    }

    public void setApp_subject(String subject) {
    }

    public void setApp_description(String description) {
    }

    public void setApp_ext1(String ext1) {
    }

    public void setApp_order_id(String orderId) {
    }

    public void setApp_user_id(String userId) {
    }
}
