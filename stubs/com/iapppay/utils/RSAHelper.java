/*
 * Stand-in for the iapppay (Coolpad build) RSA helper (vendor jar). It signs nothing (empty sign)
 * and accepts no sign, so a pay result never verifies here.
 */
package com.iapppay.utils;

public class RSAHelper {

    public static String signForPKCS1(String content, String privateKey) {
        return "";
    }

    public static boolean verify(String content, String publicKey, String sign) {
        return false;
    }
}
