/* Stand-in for the Yaowan (yw) platform app info. */
package com.yw.platform.base.model;

import android.content.Context;

public class YWAppInfo {
    public String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
    }

    public void setCtx(Context context) {
    }
}
