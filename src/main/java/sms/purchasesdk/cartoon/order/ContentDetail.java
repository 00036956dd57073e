package sms.purchasesdk.cartoon.order;

/**
 * One VacPaycode of iap_wo.xml (see UnicomPayHelper.parseWoXml for which attribute each field
 * holds).
 */
public class ContentDetail {
    public String title;
    public String productId;
    public String sourceUrl;
    public String description;
}
