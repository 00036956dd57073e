/* Stand-in for the Umipay SDK's app parameters. */
package net.umipay.android;

public class GameParamInfo {
    String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
    }

    public void setTestMode(boolean testMode) {
    }
}
