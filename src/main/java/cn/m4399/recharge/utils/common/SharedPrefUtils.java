/*
 * Keeps encoded string pairs in a private SharedPreferences file named by config_prop. Keys and
 * values pass through DesHelper on write, and values are decoded on read.
 */
package cn.m4399.recharge.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import cn.m4399.recharge.utils.DesHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * <p/>
 * 用途：SharedPreference 工具类<br>
 */
public class SharedPrefUtils {

    protected static final String TAG = "SharedPreferenceUtils";

    private SharedPreferences mSharedreferences;

    public SharedPrefUtils(Context context, String config_prop) {
        // Mode 0 is the value of Context.MODE_PRIVATE.
        mSharedreferences = context.getSharedPreferences(config_prop, 0);

    }

    public void clearProperty(String key) {
        setProperty(key, "");
    }

    public String getProperty(String key) {
        String result = null;
        key = DesHelper.encode(key);
        // An absent key returns null without any decoding.
        if (mSharedreferences.contains(key)) {

            result = mSharedreferences.getString(key, null);
            if (result != null) {
                result = DesHelper.decode(result);
            }

        }
        return result;
    }

    public String getProperty(String key, String defaultValue) {

        String value = getProperty(key);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    public void setProperties(HashMap<String, String> map) {
        Set<String> keySet = map.keySet();
        Iterator<String> it = keySet.iterator();

        while (it.hasNext()) {
            String key = it.next();
            String value = map.get(key);

            // Each entry commits separately, so a map of n entries causes n synchronous disk
            // writes.
            setProperty(key, value);
        }

    }

    public void setProperty(String key, String value) {
        SharedPreferences.Editor edit = mSharedreferences.edit();
        key = DesHelper.encode(key);
        value = DesHelper.encode(value);
        edit.putString(key, value);
        // commit() writes synchronously on the calling thread and returns whether it succeeded,
        // but the result is ignored.
        edit.commit();

    }
}
