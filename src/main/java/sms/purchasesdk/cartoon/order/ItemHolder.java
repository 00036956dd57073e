package sms.purchasesdk.cartoon.order;

import java.util.ArrayList;

/**
 * The Telecom paycodes of iap_tel.xml.
 */
public class ItemHolder {
    public ArrayList<OrderDetail> entries = new ArrayList<OrderDetail>();
}
