package sms.purchasesdk.cartoon.order;

/**
 * One File entry of iap_corp.xml; version holds its "size" attribute.
 */
public class ProgramItem {
    public String name;
    public String version;
    public String value;
}
