/* Stand-in for the Uucun (loft) statistics SDK, which no registry serves: it records nothing. */
package com.loft.thirdsdk.action;

import android.app.Activity;

public class UUCUNAction {
    public static void initAction(Activity activity, String appId, String appKey) {
    }
}
