/* Stand-in for the Mogoo SDK's utilities (vendor jar): the values its login saved, and an alert toast. */
package com.mogoo.utils;

import android.content.Context;
import android.widget.Toast;

public class Util {

    public static String getValueFromSharedPreferencesSave(String key, Context context) {
        return context.getSharedPreferences("mogoo_sdk", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void alert(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
