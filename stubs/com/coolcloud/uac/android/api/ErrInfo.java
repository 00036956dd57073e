/* Stand-in for the Coolpad account SDK's error info (vendor jar). */
package com.coolcloud.uac.android.api;

public class ErrInfo {
    public String getDetail() {
        return "";
    }

    public String getMessage() {
        return "";
    }
}
