/* Stand-in for the Coolpad account SDK's error info (vendor jar). */
package com.coolcloud.uac.android.api;

public class ErrInfo {
    private final String message;

    public ErrInfo(String message) {
        this.message = message;
    }

    public String getDetail() {
        return message;
    }

    public String getMessage() {
        return message;
    }
}
