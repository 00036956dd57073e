/* Stand-in for the PPS platform's user record (vendor jar, not served by any registry). */
package com.pps.sdk.services;

public class PPSUser {
    public String uid;
    public String name;
    public String timestamp;
    public String sign;
}
