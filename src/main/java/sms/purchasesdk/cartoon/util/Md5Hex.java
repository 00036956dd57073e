/*
 * Computes the MD5 digest of an input stream and returns it as 32 lowercase hex characters. md5Hex
 * wraps digestStream, which reads the stream to its end in 1 KB chunks, closes it, and hands the
 * 16 digest bytes to toHex.
 */
package sms.purchasesdk.cartoon.util;

import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 32位md5校验码（小写十六进制）
 *
 */
public class Md5Hex {

    // 返回形式为数字跟字符串
    private static char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 读取输入流计算md5散列值生成32位md5校验码，出错时返回空字符串
     *
     */
    public static String md5Hex(InputStream data) {
        String md5str = "";
        try {
            // Any failure, such as an unavailable algorithm or a read error, is printed, and the
            // caller gets the empty string instead of an exception.
            md5str = digestStream(data, "MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5str;
    }

    // 循环读取数据，更新摘要
    private static String digestStream(InputStream data, String algorithm) throws Exception {
        byte[] buffer = new byte[1024];
        int len;
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        // read returns -1 at end of stream, which ends the loop; until then each chunk is fed to
        // the digest in order.
        while ((len = data.read(buffer)) > 0) {
            // 该对象通过使用 update（）方法处理数据
            digest.update(buffer, 0, len);
        }
        data.close();
        // 对于给定数量的更新数据，digest 方法只能被调用一次。在调用 digest 之后，MessageDigest 对象被重新设置成其初始状态
        return toHex(digest.digest());
    }

    private static String toHex(byte[] bits) {
        // Example: byte 0xA7 (-89 as a signed byte) masks to high nibble 0xA, giving 'a', and low
        // nibble 7, giving '7'; masking first makes the sign irrelevant, so 16 bytes always become
        // 32 characters.
        StringBuilder rlt = new StringBuilder(bits.length * 2);
        for (int i = 0; i < bits.length; i++) {
            // 将字节数组中每个字节拆解成2位16进制整数
            rlt.append(HEX_DIGITS[(bits[i] & 0xf0) >>> 4]); // 取字节中高4位的数字转换, >>>为逻辑右移，将符号位一起右移
            rlt.append(HEX_DIGITS[bits[i] & 0x0f]); // 取字节中低4位的数字转换
        }
        return rlt.toString();
    }
}
