package cn.m4399.recharge.utils.common;

import android.content.Context;
import android.content.res.Resources;

/**
 * 资源管理器：按名称查找资源 id。
 * <p>
 * init must run first. The names are looked up in the package of the context given to init.
 */
public class FtnnRes {

    private static Resources resources;
    private static String packageName;

    public static void init(Context context) {
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    /**
     * Returns 0 when no resource of that name and type exists.
     */
    public static int R(String name, String type) {
        return resources.getIdentifier(name, type, packageName);
    }

    public static int RAnim(String name) {
        return R(name, "anim");
    }

    public static int RDrawable(String name) {
        return R(name, "drawable");
    }

    public static int RId(String name) {
        return R(name, "id");
    }

    public static int RLayout(String name) {
        return R(name, "layout");
    }

    public static int RString(String name) {
        return R(name, "string");
    }

    public static int RStyle(String name) {
        return R(name, "style");
    }

    /**
     * Throws for a null or unknown name; PayResult.getResultText relies on that.
     */
    public static String RStringStr(String name) {
        return resources.getString(RString(name));
    }
}
