/* Stand-in for the Yayawan SDK user. */
package com.yayawan.sdk.domain;

public class User {
    public long uid;
}
