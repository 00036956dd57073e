/* Stand-in for the PPS platform's listener base class (vendor jar, not served by any registry). */
package com.pps.sdk.listener;

import com.pps.sdk.services.PPSUser;

public class PPSPlatformListener {
    public void loginResult(int state, PPSUser user) {
    }

    public void leavePlatform() {
    }

    public void logout() {
    }

    public void paymentResult(int state) {
    }
}
