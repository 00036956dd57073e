/* Stand-in for the Mogoo SDK (com.mogoo), a vendor jar no registry serves: only the members MogooAdapter and its listeners call. */
package com.mogoo.utils;

import android.content.Context;

public class Util {
    public static String getValueFromSharedPreferencesSave(String key, Context context) {
        return context.getSharedPreferences("mogoo", Context.MODE_PRIVATE).getString(key, "");
    }
}
