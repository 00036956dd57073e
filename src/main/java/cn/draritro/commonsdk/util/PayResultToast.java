package cn.draritro.commonsdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 给用户的简短提示。
 */
public class PayResultToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
