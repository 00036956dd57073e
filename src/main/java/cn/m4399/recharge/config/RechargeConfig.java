/*
 * Stores a launch count, a times counter and a pay type as strings in the "rec_config" properties,
 * plus an in-memory enabled flag. init must run first, because every property read or write goes
 * through the static props field, which stays null until then.
 */
package cn.m4399.recharge.config;

import android.content.Context;

import cn.m4399.recharge.utils.common.PropertyUtils;
import cn.m4399.recharge.utils.common.StringUtils;

/**
 * Stores launch count, times and pay type in the "rec_config" properties.
 */
public class RechargeConfig {

    private static PropertyUtils props;
    /**
     * Held only in memory, not in the properties, so it resets when the process restarts.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 用户第一次打开游戏
     */
    public static boolean isFirstLaunch() {
        // Returns true when "launch" is missing or parses to exactly 1. Example: a fresh install
        // followed by recordLaunch stores "1", so this returns true; the next recordLaunch stores
        // "2", so it returns false.
        Object launch = "launch";
        Object defaultValue = null;
        boolean firstLaunch = true;
        String launches = getProperty((String) launch, (String) defaultValue);
        if (launches != null) {
            Object defValue = 0;
            int numOfLaunch = StringUtils.str2Int((String) launches, (int) defValue);
            Object one = 1;
            if (numOfLaunch != (int) one) {
                firstLaunch = false;
            }
        }

        return firstLaunch;
    }

    /**
     * Missing "launch" reads as "0" and is written back as "1"; each call adds one.
     */
    public static void recordLaunch() {
        Object key = "launch";
        Object one = "0";
        String launch = getProperty((String) key, (String) one);
        Object zero = 0;
        int times = StringUtils.str2Int((String) launch, (int) zero);

        Object aKey = "launch";
        String value = String.valueOf(times + 1);
        setProperty((String) aKey, (String) value);
    }

    /**
     * Reads the stored count through getTimes, where a missing value counts as 0, and writes back
     * one more.
     */
    public static void incrementTimes() {
        int times = getTimes() + 1;

        Object key = "times";
        Object value = String.valueOf(times);
        setProperty((String) key, (String) value);
    }

    public static int getTimes() {
        Object key = "times";
        Object defaultValue = null;
        String result = getProperty((String) key, (String) defaultValue);

        Object zero = 0;
        return result != null ? StringUtils.str2Int((String) result, (int) zero) : 0;
    }

    /**
     * A missing "type" returns 68, and 68 is also the fallback passed to str2Int.
     */
    public static int getType() {
        Object key = "type";
        Object zero = null;
        String type = getProperty((String) key, (String) zero);

        Object defaultValue = 68;
        return type != null ?
                StringUtils.str2Int(type, (int) defaultValue) : (int) defaultValue;
    }

    public static void setEnabled(boolean enabled) {
        RechargeConfig.enabled = enabled;
    }

    public static void setType(int type) {
        Object key = "type";
        Object value = String.valueOf(type);
        setProperty((String) key, (String) value);
    }

    private static String getProperty(String key, String defaultValue) {
        return props.getProperty(key, defaultValue);
    }

    /**
     * Replaces props on each call.
     */
    public static void init(Context context) {
        Object name = "rec_config";
        Object sharedName = "history";
        props = new PropertyUtils(context, (String) name, (String) sharedName);
    }

    private static void setProperty(String key, String value) {
        props.setProperty(key, value);
    }
}
