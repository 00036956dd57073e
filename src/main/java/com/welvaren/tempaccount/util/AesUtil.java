/*
 * Encrypts and decrypts text with AES under a key derived from a pass key, exchanging ciphertext
 * as uppercase hex. encrypt derives 16 key bytes with deriveKey, runs aesEncrypt and hex-encodes
 * the result, while decrypt reverses this through fromHex and aesDecrypt. A round trip works only
 * if deriveKey yields the same bytes for the same pass key in both directions.
 */
package com.welvaren.tempaccount.util;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static String encrypt(String passKey, String content) throws GeneralSecurityException {
        byte[] raw = deriveKey(passKey.getBytes());
        byte[] clear = content.getBytes();
        return toHex(aesEncrypt(raw, clear));
    }

    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHexByte(StringBuffer buf, byte b) {
        String HEX = "0123456789ABCDEF";
        // The mask after the shift drops sign-extended bits: byte 0xA5 (-91) shifts to -6, which
        // masks to 10 and gives 'A', and its low nibble 5 gives '5', so the pair is "A5".
        buf.append(HEX.charAt((b >> 4) & 0x0F)).append(HEX.charAt(b & 0x0F));
    }

    public static byte[] fromHex(String hexString) {
        // Reads two digits per byte, so an odd trailing digit is ignored; "FF" parses to 255 and
        // byteValue wraps it to -1.
        byte[] resultBytes = new byte[hexString.length() / 2];
        for (int i = 0; i < resultBytes.length; i++) {
            String sub = hexString.substring(2 * i, 2 * i + 2);
            resultBytes[i] = Integer.valueOf(sub, 16).byteValue();
        }
        return resultBytes;
    }

    private static byte[] aesEncrypt(byte[] keyBytes, byte[] clear) throws GeneralSecurityException {
        SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        // Mode 1 is Cipher.ENCRYPT_MODE, and the bare "AES" takes the provider's default mode and
        // padding, which aesDecrypt matches by using the same string.
        cipher.init(1, secretKey);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    public static String decrypt(String passKey, String encryptedStr) throws GeneralSecurityException {
        byte[] raw = deriveKey(passKey.getBytes());
        byte[] enc = fromHex(encryptedStr);
        byte[] result = aesDecrypt(raw, enc);
        return new String(result);
    }

    private static byte[] deriveKey(byte[] seed) throws GeneralSecurityException {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        // The 128-bit key is drawn from a SHA1PRNG seeded only with the pass key bytes, and an
        // absent provider surfaces as GeneralSecurityException.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(seed);
        keyGen.init(128, sr);
        SecretKey sKey = keyGen.generateKey();
        return sKey.getEncoded();
    }

    private static byte[] aesDecrypt(byte[] keyBytes, byte[] encrypted) throws GeneralSecurityException {
        SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(2, secretKey);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }
}
