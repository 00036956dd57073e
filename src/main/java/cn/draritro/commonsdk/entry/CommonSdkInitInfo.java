/*
 * Holds the settings a channel needs to start up, stored by setters and read back by getters with
 * no checks or derived values, so each field is whatever the caller last set. It implements
 * Serializable, so all eight fields, including the launcher Activity path, travel together when
 * the object is serialized.
 */
package cn.draritro.commonsdk.entry;

import java.io.Serializable;

/**
 * 渠道初始化所需要的配置
 *
 */

public class CommonSdkInitInfo implements Serializable {

    private boolean isMMPay;
    private String productName;
    private String launcherActivity;//闪屏Activity全路径
    private int rate;
    private int fromId3k;
    /**
     * Backs isDebug and setDebug, whose names drop the Test part; no accessor uses the field's own
     * name.
     */
    private boolean isTestDebug;
    private boolean isLandScape;//是否横屏
    private int location;


    public CommonSdkInitInfo(){
        // Starts at -1 so an unset value differs from 0, while rate and location start at 0 and
        // the strings at null.
        this.fromId3k = -1;
    }

    public int getFromId3k() {
        return fromId3k;
    }

    public String getLauncherActivity() {
        return launcherActivity;
    }

    public int getLocation() {
        return location;
    }

    public String getProductName() {
        return productName;
    }

    public int getRate() {
        return rate;
    }

    public boolean isDebug() {
        return isTestDebug;
    }

    public boolean isLandScape() {
        return isLandScape;
    }

    public boolean isMMPay() {
        return isMMPay;
    }

    public void setDebug(boolean isDebug) {
        this.isTestDebug = isDebug;
    }

    public void setFromId3k(int fromId3k) {
        this.fromId3k = fromId3k;
    }

    public void setLandScape(boolean isLandScape) {
        this.isLandScape = isLandScape;
    }

    public void setLauncherActivity(String launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setMMPay(boolean isMMPay) {
        this.isMMPay = isMMPay;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
