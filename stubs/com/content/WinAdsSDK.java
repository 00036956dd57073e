/* Stand-in for the WinAds (ddle) SDK entry, which no registry serves: init keeps one DevSDK. */
package com.content;

import android.app.Activity;

public class WinAdsSDK {
    private static DevSDK instance;

    public static void init(Activity activity) {
        instance = new DevSDK(activity.getPackageName());
    }

    public static DevSDK getInstance() {
        return instance;
    }
}
