/*
 * Keeps process-wide environment in static fields: the application context, package name, phone
 * number, extra info, image loader, display options and screen resolution. init3 must run first.
 * It stores the application context, initialises FtnnRes and RechargeConfig, then builds the
 * display options and configures the shared ImageLoader, so the static getters return null before
 * it runs. PayConfigManager reads the context, loader and display options from here.
 */
package cn.m4399.recharge.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.SystemUtils;

public class PayEnvironment {

    /**
     * Only the instance lives here; all the state is in static fields shared by every caller.
     */
    private static PayEnvironment instance;

    private static String packageName;
    private static String telNum;
    private static String extraInfo;

    private static DisplayImageOptions displayOptions;
    private static ImageLoader imageLoader;

    private static Context context;
    private static DisplayMetrics resolution;

    // Private ctor as a singleton object.
    private PayEnvironment() {
    }

    public static PayEnvironment getInstance() {
        if (instance == null) {
            instance = new PayEnvironment();
        }

        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static String getTelNum() {
        return telNum;
    }

    /**
     * Images fade in over 300 ms, and an empty URI or a failed load shows the same drawable.
     * Images are cached in memory and on disk and decoded as RGB_565, at two bytes per pixel.
     */
    private void initDisplayOptions() {
        java.lang.Integer fadeIn = 300;
        BitmapDisplayer fadeInAnimation = new FadeInBitmapDisplayer(fadeIn);

        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(FtnnRes.RDrawable("m4399_rec_ftnnyb"))
                .showImageOnFail(FtnnRes.RDrawable("m4399_rec_ftnnyb"))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(fadeInAnimation)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    /**
     * Thread priority is NORM_PRIORITY minus 2, which is 3. LIFO order serves the newest requests
     * first, and the disk cache holds at most 16 files named by the MD5 of their URI.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(16)
                .writeDebugLogs()
                .build();

        imageLoader.init(config);
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    private static void initResolution() {
        resolution = SystemUtils.getResolution(context);
    }

    /**
     * Must be called before appendNetworkType, which dereferences extraInfo.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * 在附加信息中加入网络类型。
     */
    public String appendNetworkType() {
        // Every "}" is replaced. For a flat object such as {"a":"1"}, the result is
        // {"a":"1","NETWORK_TYPE":"<type>"}.
        return extraInfo.replace("}",
                ",\"NETWORK_TYPE\":\"" + SystemUtils.getActiveNetworkType(context) + "\"}");
    }

    /**
     * The context is stored first because FtnnRes, RechargeConfig, the phone number lookup, the
     * loader configuration and the resolution all read it. FtnnRes is initialised before
     * initDisplayOptions, which looks up a drawable through it.
     */
    public void init3(Context context) {
        PayEnvironment.context = context.getApplicationContext();
        packageName = PayEnvironment.context.getPackageName();

        // 初始化资源管理器
        FtnnRes.init(PayEnvironment.context);

        // 注意，初始化一些必要的配置项。
        RechargeConfig.init(PayEnvironment.context);

        telNum = SystemUtils.getTelNum(PayEnvironment.context);

        initDisplayOptions();

        initImageLoader();

        initResolution();
    }
}
