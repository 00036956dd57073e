/*
 * Static string helpers: extracting text between two patterns, picking the closest not-smaller
 * amount from a list, matching a channel against a comma list, converting full-width characters to
 * half-width, inserting styled text into a format string, parsing numbers with a fallback, and
 * hashing to lowercase hex MD5. The helpers keep no shared state. findMatchestSum relies on
 * str2Double, and extractSubstring relies on isEmpty. Bad input gives a default or null instead of
 * an exception.
 */
package cn.m4399.recharge.utils.common;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串的基本处理
 */
public class StringUtils {

    /**
     * 根据正则表达式开始字符串和结束字符串提取中间的字符串
     *
     * @param string thisString
     * @param prefix 开始字符串
     * @param suffix 结束字符串
     * @return 第一次匹配到的中间字符串，没有匹配时为null
     */
    public static String extractSubstring(String string, String prefix, String suffix) {
        Pattern pattern = null;
        String content = null;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        // Prefix and suffix go into the regex unescaped, so metacharacters in them act as pattern
        // syntax. The lazy group takes the shortest span: "a[x]b[y]" with prefix "\\[" and suffix
        // "\\]" yields "x".
        stringBuilder.append("(.*?)");
        stringBuilder.append(suffix);

        // The pattern is compiled before the emptiness check, so an invalid prefix or suffix
        // throws even when the input string is null.
        pattern = Pattern.compile(stringBuilder.toString());
        if (!StringUtils.isEmpty(string)) {
            Matcher match = pattern.matcher(string);
            if (match.find()) {
                content = match.group(1);
            }
        }

        return content;
    }

    /**
     * 找到一组数字中与一个目标数字最接近的数字的位置
     * <p/>
     * 策略： a. 设目标数字L，组中数字S1, S2, S3 b. 求比较大的数中的最小的数的下标i，使得Si - L >= 0且组中没有另一个数Sj，使得Sj -
     * L >= 0且(Sj - L) < (Si - L)， 即 找到组中最接近目标数L的数S c. 如果上述情况下找不到i，说明
     * 所有数都比L小，选择组中最后一个数
     *
     * @param target the target number
     * @param group  List of numbers
     * @return the index of the closest item not smaller than the target, or the last index
     * of the group when there is none.
     */
    public static int findMatchestSum(String target, String[] group) {
        // An unparseable target becomes 0.0, so every non-negative entry qualifies.
        double moneyNum1 = str2Double(target, 0.0);
        // -1 marks "no candidate yet". The differences kept are never negative, so the marker
        // cannot collide with a real value.
        double maxNum = -1.0;
        int index1 = -1;// 最接近目标数的下标
        int count = 0;
        for (String anArray : group) {
            if (anArray != null && anArray.length() != 0) {
                // An unparseable entry counts as 0.0.
                double currMoneyNum = str2Double(anArray, 0.0);
                if (currMoneyNum - moneyNum1 >= 0) {
                    // The strict comparison keeps the earlier index on ties. For target "25" and
                    // group {"10","30","50"}, the differences are 5 and 25, so the result is 1.
                    if ((maxNum > (currMoneyNum - moneyNum1)) || maxNum == -1) {
                        maxNum = currMoneyNum - moneyNum1;
                        index1 = count;
                    }
                }
            }
            // The counter advances for null and empty entries too, so the returned index matches
            // the position in group.
            count++;
        }
        if (index1 != -1) {
            return index1;
        }
        // If every entry is below the target, the last index is returned. An empty group gives -1.
        return count - 1;
    }

    /**
     * 是否包含关键字
     *
     * @param source  原始字符串
     * @param keyword 关键字
     */
    public static boolean hasKeyword(String source, String keyword) {
        if (source == null || keyword == null) {
            return false;
        }

        if (source.indexOf(keyword) != -1) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否为空
     *
     * @param string thisString
     * @return 是为true，否为false
     */
    public static boolean isEmpty(String string) {
        if (string == null || string.length() == 0)
            return true;
        return false;
    }

    /**
     * 匹配用户的渠道
     * <p/>
     * expectedMid 含有 "-" 时视为全部匹配，否则按逗号分隔逐个比较
     */
    public static boolean match(String actualMid, String expectedMid) {
        if (expectedMid == null) {
            return false;
        }
        // A "-" anywhere in expectedMid accepts every actualMid.
        int index = expectedMid.indexOf("-");

        if (index == -1) {
            // Entries are compared exactly, with no trimming, so "a, b" does not match "b".
            String[] exps = expectedMid.split(",");
            for (String exp : exps) {
                if (actualMid.equals(exp)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * 全角转半角
     *
     * @param input 要转换的内容
     */
    public static String pucToSBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000, the ideographic space, becomes an ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // The full-width forms U+FF01..U+FF5E are shifted down by 0xFEE0 onto ASCII 33..126.
            // For example, U+FF21 (65313) becomes 'A' (65).
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 用格式字符串格式化字段，并给插入的字段加上样式
     *
     * @param orgSrc 需要插入并加样式的字段
     * @param parKey 格式字符串
     * @param styles 要加上的样式
     */
    public static SpannableStringBuilder sectionFormat(String orgSrc, String parKey,
                                                       CharacterStyle... styles) {
        String moneyStr = String.format(parKey, orgSrc);

        try {
            SpannableStringBuilder mSpabMoneyTips = new SpannableStringBuilder(moneyStr);
            // Only the first occurrence is styled. If orgSrc is absent, start is -1, setSpan
            // throws, and the catch returns the text without styles.
            int start = moneyStr.indexOf(orgSrc);
            for (CharacterStyle style : styles) {
                // With EXCLUSIVE_INCLUSIVE, text later inserted at the end of the span inherits
                // the style.
                mSpabMoneyTips.setSpan(style, start, orgSrc.length() + start,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            return mSpabMoneyTips;
        } catch (Exception e) {
            return new SpannableStringBuilder(moneyStr);
        }
    }

    /**
     * 字符串转double
     *
     * @param str          需要处理的字符串
     * @param defaultValue 默认值
     */
    public static double str2Double(String str, double defaultValue) {
        double data = defaultValue;
        if (str != null) {
            try {
                // On a parse failure the default is kept. The same applies in str2Int and
                // str2Long.
                data = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 字符串转int
     *
     * @param str          需要处理的字符串
     * @param defaultValue 默认值
     */
    public static int str2Int(String str, int defaultValue) {
        int data = defaultValue;
        if (str != null) {
            try {
                data = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 字符串转long
     *
     * @param str          需要处理的字符串
     * @param defaultValue 默认值
     */
    public static long str2Long(String str, long defaultValue) {
        long data = defaultValue;
        if (str != null) {
            try {
                data = Long.parseLong(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 计算字符串的MD5值（小写十六进制）
     */
    public static String strToMd5(String context) {
        // Null or empty input returns null, not the hash of an empty string.
        if (context == null || context.length() == 0) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] b = context.getBytes("UTF-8");
            md5.update(b);
            byte[] digest = md5.digest();
            StringBuffer buf = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                // Java bytes are signed, so negatives are shifted into 0..255; for example, -1
                // becomes 255, written "ff".
                int j = digest[i];
                if (j < 0) {
                    j += 256;
                }
                // A leading zero pads single-digit values, so 10 becomes "0a" and the result is
                // always 32 characters.
                if (j < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(j));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
