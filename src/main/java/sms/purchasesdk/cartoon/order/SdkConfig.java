package sms.purchasesdk.cartoon.order;

import java.util.ArrayList;

/**
 * The Unicom settings of iap_wo.xml.
 */
public class SdkConfig {
    public String appId;
    public String cpCode;
    public String cpId;
    public String cpName;
    public String cpPhone;
    public String appName;
    public String backUrl;
    public String channelId;
    public String channelName;
    public String key;
    public ArrayList<ContentDetail> payCodes = new ArrayList<ContentDetail>();
}
