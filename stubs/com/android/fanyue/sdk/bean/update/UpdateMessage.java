/* Stand-in for the 65 SDK's update message (vendor jar, not served by any registry). */
package com.android.fanyue.sdk.bean.update;

public class UpdateMessage {
    private final Ver verData = new Ver();

    public Ver getVerData() {
        return verData;
    }
}
