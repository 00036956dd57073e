package com.welvaren.tempaccount.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.welvaren.xutils.c.g;

import java.net.URLEncoder;

public class DeviceInfo {
    public static String appId = "";
    public static String userId = "";
    public static String accessToken = "";
    public String channelId;
    public String channelNumber;

    public String serverId;
    public String packageName;
    public String packageType;
    public String areaId;

    public String appVersion;
    public int screenWidth;
    public int screenHeight;
    public String screenSize;
    public String deviceId;
    public String deviceModel;
    public String imei;

    public String operator;
    public String networkInfo;
    public String osVersion;
    public String osName;
    public String deviceType;
    public String comeFrom;
    public String display;
    public String responseType;

    public String clientKey;
    public String clientSecret;

    public static String buildKey = "0";
    public static int modeDefault = 0;
    public static int modeSecond = 1;
    public static int modeThird = 2;

    public String brand;
    public String appName;

    private static long lastUpdateTime = 0L;
    private static volatile DeviceInfo instance = null;

    private DeviceInfo(Context context) {
        this.networkInfo = this.operator = this.screenSize = this.deviceId = this.imei = this.packageType = this.packageName = this.channelId = this.channelNumber = this.serverId = this.areaId = "";
        this.osName = this.deviceType = "android";
        this.comeFrom = "0";
        this.display = "mobile";
        this.responseType = "token";
        this.brand = this.osVersion = this.deviceModel = this.appName = this.appVersion = "";
        this.screenWidth = this.screenHeight = 0;
        this.areaId = this.serverId = this.areaId = "0";
        this.clientKey = this.clientSecret = "0";
        this.initFields(context);
    }

    public static DeviceInfo getInstance(Context context) {
        if(instance == null) {
            synchronized(DeviceInfo.class) {
                if(instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }

        if(context != null) {
            long now = System.currentTimeMillis();
            if(now - lastUpdateTime > 6000L) {
                instance.refreshNetwork(context);
            }
        }

        return instance;
    }

    private void refreshNetwork(Context context) {
        this.networkInfo = NetworkUtil.getNetworkName(context);
        this.operator = CryptoUtil.getCarrierName(context);
        lastUpdateTime = System.currentTimeMillis();
    }

    public static boolean hasAccessToken() {
        return !TextUtils.isEmpty(accessToken);
    }

    private void initFields(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            this.appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.networkInfo = NetworkUtil.getNetworkName(context);
        this.operator = CryptoUtil.getCarrierName(context);
        this.screenSize = this.screenWidth + "*" + this.screenHeight;
        TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
        String iemi = tm.getDeviceId();
        if(iemi == null) {
            iemi = "0000000000000";
        }

        this.deviceId = iemi;
        this.imei = iemi;
        this.channelId = "channel_219";
        this.channelId = this.channelId.replace("channel_", "");
        this.channelNumber = this.channelId.replace("channel_", "");
        this.packageType = "packageType_1";
        this.deviceModel = Build.MODEL == null?"":Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE == null?"":Build.VERSION.RELEASE;
        this.appName = readAppName(context);
        lastUpdateTime = System.currentTimeMillis();
        this.packageName = context.getPackageName();
        this.clientKey = CryptoUtil.isRooted();
    }

    private static String readAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(context.getPackageName(), 1).applicationInfo;
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void addParams(g params) {
        params.a("client_id", URLEncoder.encode(appId));
        params.a("channel_id", URLEncoder.encode(this.channelId));
        params.a("serverId", URLEncoder.encode(this.serverId));
        params.a("packageType", URLEncoder.encode(this.packageType));
        params.a("sdkVersion", URLEncoder.encode("2.1.0"));
        params.a("did", URLEncoder.encode(this.deviceId));
        params.a("device_id", URLEncoder.encode(this.imei));
        params.a("appVersion", URLEncoder.encode(this.appVersion));
        params.a("osVersion", URLEncoder.encode(this.osVersion));
        params.a("nm", URLEncoder.encode(this.networkInfo));
        params.a("areaId", URLEncoder.encode(this.areaId));
        params.a("screen", URLEncoder.encode(this.screenSize));
        params.a("os", URLEncoder.encode(this.osName));
        params.a("comeFrom", URLEncoder.encode(this.comeFrom));
        params.a("display", URLEncoder.encode(this.display));
        params.a("response_type", URLEncoder.encode(this.responseType));
        params.a("mno", URLEncoder.encode(this.operator));
        params.a("deviceType", URLEncoder.encode(this.deviceType));
        params.a("device", URLEncoder.encode(this.deviceModel));
        String ic = String.format("%s|bk:%s|cd:%s", new Object[]{buildKey, this.clientKey, this.clientSecret});
        ic = new String(CryptoUtil.base64Encode(ic.getBytes()));
        params.a("ic", URLEncoder.encode("M" + ic));
    }
}
