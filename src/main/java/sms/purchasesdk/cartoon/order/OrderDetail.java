package sms.purchasesdk.cartoon.order;

/**
 * One TelPaycode of iap_tel.xml (see TelecomPayHelper.parseIapTelXml for which attribute each
 * field holds).
 */
public class OrderDetail {
    public String programId;
    public String channelId;
    public String payCode;
    public String time;
}
