/*
 * Shows messages through one reused Toast and controls how long it stays with a delayed cancel,
 * instead of the fixed Toast lengths. Each call removes any pending cancel, updates the text or
 * creates the toast, and schedules a cancel after showTime milliseconds. Rapid calls therefore
 * keep one toast on screen longer instead of stacking several.
 */
package cn.m4399.recharge.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class FtnnToast {

    private static Toast mToast;

    private static Handler mHandler = new Handler();

    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    public static void showToast(Context context, int resourceId,
            int showTime) {
        String msg = context.getResources().getString(resourceId);
        showToast(context, msg, showTime);
    }

    public static void showToast(Context context, String msg, int showTime) {
        mHandler.removeCallbacks(hideRunnable);
        if (mToast != null) {
            mToast.setText(msg);
        } else {
            // Created once with the first caller's context and LENGTH_SHORT; later calls only
            // replace its text.
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        mHandler.postDelayed(hideRunnable, showTime);
        mToast.show();
    }
}
