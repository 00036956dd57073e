/* Stand-in for the Fanyue SDK's pay result (vendor jar). */
package com.fanyue.fygamesdk;

public class PayCallbackInfo {
    public int statusCode;
}
