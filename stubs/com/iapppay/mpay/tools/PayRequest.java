/*
 * Stand-in for the iapppay SDK's order signer (vendor jar). genSignedOrdingParams (and
 * genSignedUrlParamString, the same) appends an MD5 of the params and the key; isLegalSign checks
 * that MD5 again with the given key.
 */
package com.iapppay.mpay.tools;

import java.security.MessageDigest;

public class PayRequest {
    private final StringBuilder params = new StringBuilder();

    public void addParam(String key, Object value) {
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(key).append('=').append(value);
    }

    public String genSignedOrdingParams(String key) {
        return params + "&sign=" + md5(params + key);
    }

    public String genSignedUrlParamString(String key) {
        return genSignedOrdingParams(key);
    }

    public static boolean isLegalSign(String signValue, String key) {
        if (signValue == null || signValue.indexOf("&sign=") < 0) {
            return false;
        }
        int at = signValue.lastIndexOf("&sign=");
        return md5(signValue.substring(0, at) + key).equals(signValue.substring(at + 6));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
