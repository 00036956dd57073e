package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取游戏在清单 &lt;meta-data&gt; 中的配置。所有取值都经过 getConfig，键名见 README。
 */
public class PhoneInfoUtil {

    /**
     * 登录后第一次上报的标记。
     */
    public static boolean isFirst = false;

    /**
     * 一串配置里多个值之间的分隔符，如 "appId|appKey"。
     */
    private static final String KEY_SEPARATOR = "|";

    /**
     * 读出一个配置值的文本，没有配置时为 null。
     */
    private static String getConfig(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(metaData.get(key)).trim();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log(e.getMessage());
            return null;
        }
    }

    /**
     * 整数配置；没有或不是整数时取 defaultValue。
     */
    private static int getConfigInt(Context context, String key, int defaultValue) {
        String value = getConfig(context, key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            LogUtil.log("配置 " + key + " 不是整数: " + value);
            return defaultValue;
        }
    }

    /**
     * 平台渠道号，决定使用哪个渠道；没有配置时为 -1。
     */
    public static int getplatformChanleId(Context context) {
        return getConfigInt(context, "commonsdk.platform_id", -1);
    }

    /**
     * sdk 后台接口地址。
     */
    public static String getServerUrl(Context context) {
        return getConfig(context, "commonsdk.server_url");
    }

    /**
     * 3k 渠道号（fromId）。
     */
    public static int getChanleId(Context context) {
        return getConfigInt(context, "commonsdk.from_id", 0);
    }

    public static String getKKKChanleId(Context context) {
        return getConfig(context, "commonsdk.kkk_channel_id");
    }

    public static int getAppId(Context context) {
        return getConfigInt(context, "commonsdk.app_id", 0);
    }

    public static String getAppIdSting(Context context) {
        return getConfig(context, "commonsdk.app_id");
    }

    public static String getAppkey(Context context) {
        return getConfig(context, "commonsdk.app_key");
    }

    public static String getAppidLenovo(Context context) {
        return getConfig(context, "commonsdk.lenovo_app_id");
    }

    public static String getRealAppid(Context context) {
        return getConfig(context, "commonsdk.real_app_id");
    }

    public static String getXMWAppId(Context context) {
        return getConfig(context, "commonsdk.xmw_app_id");
    }

    /**
     * 0 表示没有配置。
     */
    public static int getCPID(Context context) {
        return getConfigInt(context, "commonsdk.cp_id", 0);
    }

    public static String getCPIDByString(Context context) {
        return getConfig(context, "commonsdk.cp_id");
    }

    public static String getGameId(Context context) {
        return getConfig(context, "commonsdk.game_id");
    }

    public static String getGameName(Context context) {
        return getConfig(context, "commonsdk.game_name");
    }

    public static String getAppName(Context context) {
        return getConfig(context, "commonsdk.app_name");
    }

    public static String getGamePrivateKey(Context context) {
        return getConfig(context, "commonsdk.private_key");
    }

    public static String getGamePublicKey(Context context) {
        return getConfig(context, "commonsdk.public_key");
    }

    public static String getMOMOSCHEME(Context context) {
        return getConfig(context, "commonsdk.momo_scheme");
    }

    public static int getWares_ID(Context context) {
        return getConfigInt(context, "commonsdk.wares_id", 0);
    }

    public static int getServiceID(Context context) {
        return getConfigInt(context, "commonsdk.service_id", 0);
    }

    /**
     * 游戏真正的启动 Activity 类名。
     */
    public static String getRealLauChAcivity(Context context) {
        return getConfig(context, "commonsdk.launcher_activity");
    }

    public static boolean getHasLogo(Context context) {
        return Boolean.parseBoolean(getConfig(context, "commonsdk.has_logo"));
    }

    public static boolean isNewGame(Context context) {
        return Boolean.parseBoolean(getConfig(context, "commonsdk.new_game"));
    }

    /**
     * 渠道的一组参数（appId、appKey 等），配置为用 "|" 隔开的一串；没有配置时为 null。
     */
    public static String[] getKeyId(Context context) {
        String value = getConfig(context, "commonsdk.keys");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return TextUtils.split(value, java.util.regex.Pattern.quote(KEY_SEPARATOR));
    }

    /**
     * 屏幕的宽和高：{宽, 高}。
     */
    public static int[] getHeigthAndWeigth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[] { metrics.widthPixels, metrics.heightPixels };
    }

    /**
     * 在 str 前面补 0 到 length 位；已够长时原样返回。
     */
    public static String autoCompletion(String str, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = str.length(); i < length; i++) {
            builder.append('0');
        }
        return builder.append(str).toString();
    }

    /**
     * 读 assets 下 properties 文件中的一个值；文件或键不存在时为 null。
     */
    public static String getAssetsPropertiesData(Context context, String fileName, String key) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtil.log(fileName + " " + e.getMessage());
            return null;
        }
        return properties.getProperty(key);
    }
}
