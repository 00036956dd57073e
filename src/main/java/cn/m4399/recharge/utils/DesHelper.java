/*
 * Converts strings to uppercase hex DES ciphertext and back. encode runs DES in CBC mode with
 * PKCS5 padding over the string's bytes, using the fixed key and IV constants, and then
 * hex-encodes the result. decode reverses this, calling hexToBytes before it decrypts. Both
 * methods return null for null input, and both return their input unchanged when any step throws,
 * so a failed conversion yields the original string.
 */
package cn.m4399.recharge.utils;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesHelper {
    private static final SecurityForYddm security = new SecurityForYddm();

    // DES key (only the first 8 bytes are used)
    private static final String ENCRYPT_DES_KEY = "DES_KEY_PLACEHOLDER";
    // CBC initialization vector (8 bytes)
    private static final String ENCRYPT_VECTOR = "12345678";

    private static String bytesToHex(byte[] by) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; by != null && i < by.length; i++) {
            // Masking with 0xff maps a negative byte into the range 0 to 255. For example, byte -1
            // gives "ff", and byte 10 gives "a", which gets a leading zero and becomes "0A" after
            // uppercasing.
            String tString = Integer.toHexString(by[i] & 0x000000ff);
            if (tString.length() == 1) {
                sb.append('0');
            }
            sb.append(tString);
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    private static byte[] hexToBytes(byte[] by) {
        byte[] rtnByte;
        // Each output byte needs two hex characters, so an odd length is rejected. In decode, this
        // exception is caught and the input is returned.
        if (by.length % 2 != 0) {
            throw new IllegalArgumentException();
        }
        rtnByte = new byte[by.length / 2];
        for (int i = 0; i < by.length; i += 2) {
            String str = new String(by, i, 2);
            // Each pair of characters is parsed in base 16. For example, "A3" gives 163, which the
            // cast stores as byte -93.
            rtnByte[i / 2] = (byte) Integer.parseInt(str, 16);
        }
        return rtnByte;
    }

    /**
     * 加密
     */
    public static String encode(String clearText) {
        // on failure the input is returned unchanged
        String encryptedText = clearText;
        if (clearText == null) {
            return null;
        }
        try {
            String keyAlgorithm = "DES";
            // DESKeySpec throws InvalidKeyException when the key has fewer than 8 bytes, and the
            // catch below then returns the input unchanged.
            KeySpec keySpec = new DESKeySpec(ENCRYPT_DES_KEY.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(keyAlgorithm);
            Key secretKey = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(ENCRYPT_VECTOR.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
            byte[] encryptedData = cipher.doFinal(clearText.getBytes());
            encryptedText = bytesToHex(encryptedData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return encryptedText;
    }

    /**
     * 解密
     */
    public static String decode(String encryptedWithHex) {
        // on failure the input is returned unchanged
        String decryptedText = encryptedWithHex;
        if (encryptedWithHex == null) {
            return null;
        }
        try {
            String keyAlgorithm = "DES";
            KeySpec keySpec = new DESKeySpec(ENCRYPT_DES_KEY.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(keyAlgorithm);
            Key secretKey = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(ENCRYPT_VECTOR.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
            byte[] encryptedWithHexByte = hexToBytes(encryptedWithHex.getBytes());
            // The decrypted bytes become a String through the platform default charset, the same
            // charset that getBytes() uses in encode.
            decryptedText = new String(cipher.doFinal(encryptedWithHexByte));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return decryptedText;
    }
}
