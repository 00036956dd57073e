/* Stand-in for the Anzhi user centre SDK, a vendor jar no registry serves: only the members AnzhiSdkAdapter and its callbacks call. */
package com.anzhi.usercenter.sdk.item;

public class CPInfo {
    private String appKey;

    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getAppKey() { return appKey; }
    public void setSecret(String secret) { }
    public void setChannel(String channel) { }
    public void setGameName(String gameName) { }
}
