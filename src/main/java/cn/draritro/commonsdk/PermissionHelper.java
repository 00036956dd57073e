package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮窗：在游戏上方显示一个悬浮按钮；没有悬浮窗权限时先打开系统的授权页面。
 */
public class PermissionHelper {

    private static View floatView;

    /**
     * position 为悬浮窗的 {x, y}；requestCode 为打开授权页面时的请求码。
     */
    public static void showFloatWindow(Activity activity, int[] position, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), requestCode);
            return;
        }
        if (floatView != null) {
            return;
        }
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = position[0];
        params.y = position[1];
        floatView = new View(activity.getApplicationContext());
        floatView.setBackgroundColor(Color.rgb(0x33, 0x99, 0xff));
        activity.getWindowManager().addView(floatView, params);
    }

    public static void hideFloatWindow(Activity activity) {
        if (floatView != null) {
            activity.getWindowManager().removeView(floatView);
            floatView = null;
        }
    }
}
