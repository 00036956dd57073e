/*
 * Converts density-independent pixel values to physical pixels using the screen density of the app
 * context held by OperateCenter.
 */
package cn.m4399.operate.util;

import cn.m4399.operate.OperateCenter;

public class DensityUtils {

    public static int dip2px(float dpValue) {
        final float scale = OperateCenter.getInstance().getConfig().getAppContext()
                .getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5
        // + 0.5, so 5.
        return (int) (dpValue * scale + 0.5f);
    }

}
