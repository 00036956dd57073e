package com.welvaren.tempaccount.util;

import android.util.Base64;

public class Base64Decoder {
    public static String decode(String s) {
        return new String(Base64.decode(s, Base64.DEFAULT));
    }
}
