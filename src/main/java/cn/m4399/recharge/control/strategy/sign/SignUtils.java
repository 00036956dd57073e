/*
 * Loads the jni_ftsecurity native library when the class initializes and exposes one native method
 * that encodes a string array into a string.
 */
package cn.m4399.recharge.control.strategy.sign;

import cn.m4399.recharge.utils.common.FtnnLog;

/**
 * Signing backed by the jni_ftsecurity native library.
 */
public class SignUtils {
    static {
        try {
            System.loadLibrary("jni_ftsecurity");
        } catch (Throwable e) {
            // A load failure is only logged, so the class still initializes, but a later call to
            // nativeEncode then throws UnsatisfiedLinkError.
            FtnnLog.e("SignUtils", "WARNING: Could not load jni_ftsecurity natives");
        }
    }
    
    public static native String nativeEncode(String[] input);
    
}
