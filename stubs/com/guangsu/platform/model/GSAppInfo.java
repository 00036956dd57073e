/* Stand-in for the Guangsu platform app info. */
package com.guangsu.platform.model;

public class GSAppInfo {
    public String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
