/* Stand-in for the Fanyue SDK's login result (vendor jar). */
package com.fanyue.fygamesdk;

public class LoginCallbackInfo {
    public int resultCode;
    public String userId;
    public String fyid;
}
