/* Stand-in for the 65 SDK's version record (vendor jar, not served by any registry). */
package com.android.fanyue.sdk.bean.update;

public class Ver {
    public String url;
}
