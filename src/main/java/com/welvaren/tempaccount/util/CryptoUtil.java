/*
 * Gathers device checks and text helpers: a root check, random hex, carrier lookup, MD5 and Base64
 * encoding, and string encryption. encrypt and decrypt first delegate to AesUtil, and when that
 * throws they retry with a second AES path that seeds SecureRandom through its constructor and
 * uses this class's own toHex and fromHex. Either method returns null when both paths fail and
 * returns null or blank input unchanged.
 */
package com.welvaren.tempaccount.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /**
     * Joined around "E" in encrypt and decrypt to form the cipher name "AES".
     */
    private static String algorithmPrefix = "A";// 算法名前缀

    private static String algorithmSuffix = "S";// 算法名后缀

    /**
     * Returns "1" if an su binary exists at either path checked, otherwise "0"; an exception
     * during the check also leaves "0".
     */
    public static String isRooted() {
        String flag = "0";
        try {
            File f = new File("/system/bin/su");
            if (!f.exists()) {
                f = new File("/system/xbin/su");
                if (!f.exists()) {
                    return flag;
                }
            }
            flag = "1";
        } catch (Exception ee) {
        }
        return flag;
    }

    public static String randomHex(int len) {
        char[] buffer = new char[len];
        Random rd = new Random();
        for (int i = 0; i < len; i++) {
            // Values 0 to 9 become '0' to '9' by adding 48, and 10 to 15 become 'A' to 'F' by c -
            // 10 + 65, e.g. 12 gives 67, 'C'; len 0 gives an empty string.
            int c = rd.nextInt(16);
            if (c < 10) {
                c += 48;
            } else {
                c = c - 10 + 65;
            }
            buffer[i] = (char) c;
        }
        return new String(buffer);
    }

    /**
     * A non-empty SIM operator name wins; otherwise the IMSI prefix picks one of the fixed names,
     * a null IMSI gives "", and an unmatched prefix returns the operator name as read, which may
     * be null or empty. Exceptions are printed, not thrown.
     */
    public static String getCarrierName(Context context) {
        String carrier = "";
        try{
            TelephonyManager manager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            carrier = manager.getSimOperatorName();
            if (carrier != null && !"".equals(carrier)) {
                return carrier;
            }
            String imsi = manager.getSubscriberId();
            if (imsi == null) {
                return "";
            } else if (imsi.startsWith("46000")) {
                carrier = "中国移动";
            } else if (imsi.startsWith("46002")) {
                carrier = "中国移动";
            } else if (imsi.startsWith("46001")) {
                carrier = "中国联通";
            } else if (imsi.startsWith("46003")) {
                carrier = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carrier;
    }

    /**
     * MD5 转16进制
     */
    public static String md5(String str) {
        String key = null;
        try {
            // 创建一个提供信息摘要算法的对象,初始化为md5算法对象
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            // 计算后获得字节数组
            byte[] bytes = md5.digest(str.getBytes());

            // 把数组每一字节换成16进制字符串拼接
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                int val = bytes[i];
                // Bytes are signed, so adding 256 maps -1 to 255, and a leading zero for values
                // under 16 keeps every byte at two lowercase digits, giving 32 characters for the
                // 16-byte digest.
                if (val < 0) {
                    val += 256;
                }
                if (val < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(val));
            }
            key = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return key;
    }

    private static final char[] HEX_CHARS = new char[]{'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Encodes a byte array into Base64 format. No blanks or line breaks are
     * inserted.
     *
     * @param in An array containing the data bytes to be encoded.
     * @return A character array containing the Base64 encoded data.
     */
    public static char[] base64Encode(byte[] in) {
        char[] pattern = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
                .toCharArray();
        // Every 3 input bytes become 4 characters, rounded up: 4 bytes give (4 + 2) / 3 * 4 = 8.
        char[] ret = new char[(in.length + 2) / 3 * 4];
        for (int i = 0, index = 0; i < in.length; i += 3, index += 4) {
            boolean hasSecond = false;
            boolean hasThird = false;
            // Packs up to three bytes into 24 bits, shifting even when a byte is missing so each
            // 6-bit group stays in place.
            int val = (in[i] & 0xFF) << 8;
            if (i + 1 < in.length) {
                val |= (in[i + 1] & 0xFF);
                hasSecond = true;
            }
            val <<= 8;
            if (i + 2 < in.length) {
                val |= (in[i + 2] & 0xFF);
                hasThird = true;
            }
            // 缺少的字节用 '=' 填充
            ret[index + 3] = pattern[hasThird ? (val & 0x3F) : 64];
            // Each shift exposes the next 6-bit group from the right: the single byte 'M' (0x4D)
            // gives 0x4D0000, hence 19 'T', 16 'Q' and two '=', so "TQ==".
            val >>= 6;
            ret[index + 2] = pattern[hasSecond ? (val & 0x3F) : 64];
            val >>= 6;
            ret[index + 1] = pattern[(val & 0x3F)];
            val >>= 6;
            ret[index] = pattern[(val & 0x3F)];
        }
        return ret;
    }

    public static String encrypt(String src, String key) {
        if (src != null && src.trim().length() != 0) {
            String encryptedTxt = src;
            try {
                // AesUtil.encrypt takes the key first, so the arguments are swapped here.
                encryptedTxt = AesUtil.encrypt(key, src);
            } catch (Exception e) {
                Log.w("", "e1: " + e.getMessage());
                try {
                    String algorithm = algorithmPrefix + "E" + algorithmSuffix;
                    KeyGenerator keygen = KeyGenerator.getInstance(algorithm);
                    SecureRandom secrand = new SecureRandom(key.getBytes());
                    keygen.init(128, secrand);
                    byte[] rawKey = keygen.generateKey().getEncoded();
                    SecretKeySpec skey = new SecretKeySpec(rawKey,
                            algorithm);
                    Cipher cipher = Cipher.getInstance(algorithm);
                    cipher.init(1, skey);
                    // The fallback encodes text as UTF-8 and yields uppercase hex of the same
                    // shape as AesUtil's output.
                    encryptedTxt = toHex(cipher.doFinal(src.getBytes("utf-8")));
                } catch (Exception e1) {
                    Log.w("", "e2: " + e1.getMessage());
                    // null marks that both attempts failed, unlike the unchanged blank input
                    // returned below.
                    return null;
                }
            }
            return encryptedTxt;
        }
        return src;
    }

    public static String decrypt(String src, String key) {
        if (src != null && src.trim().length() != 0) {
            String decryptedTxt = src;
            try {
                decryptedTxt = AesUtil.decrypt(key, src);
            } catch (Exception e) {
                Log.w("", "d1: " + e.getMessage());
                try {
                    String algorithm = algorithmPrefix + "E" + algorithmSuffix;
                    // Odd-length hex makes fromHex throw IllegalArgumentException, which the catch
                    // below turns into null.
                    byte[] encrypted = fromHex(src.getBytes());
                    KeyGenerator keygen = KeyGenerator.getInstance(algorithm);
                    SecureRandom secrand = new SecureRandom(key.getBytes());
                    keygen.init(128, secrand);
                    byte[] rawKey = keygen.generateKey().getEncoded();
                    SecretKeySpec skey = new SecretKeySpec(rawKey,
                            algorithm);
                    Cipher cipher = Cipher.getInstance(algorithm);
                    cipher.init(2, skey);
                    byte[] decrypted = cipher.doFinal(encrypted);
                    decryptedTxt = new String(decrypted);
                } catch (Exception e1) {
                    Log.w("", "d2: " + e1.getMessage());
                    return null;
                }
            }
            return decryptedTxt;
        }
        return src;
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; (data != null) && (i < data.length); i++) {
            // Masking with 0xFF avoids sign extension: 0x0A gives "a", padded to "0a" and
            // uppercased to "0A"; a null array gives "".
            String hex = Integer.toHexString(0xFF & data[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString().toUpperCase();
    }

    private static byte[] fromHex(byte[] data) {
        if (data.length % 2 != 0) {
            throw new IllegalArgumentException();
        }
        byte[] out = new byte[data.length / 2];
        for (int i = 0; i < data.length; i += 2) {
            out[(i / 2)] = ((byte) Integer.parseInt(new String(data, i, 2), 16));
        }
        return out;
    }

}
