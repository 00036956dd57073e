/*
 * Immutable result of an update check: a result code and message plus, when an update is found,
 * its type, versions, sizes, time and flags. The APK_CHECK_ constants are the result codes and the
 * UPGRADE_TYPE_ constants the update types. The short constructor serves outcomes that carry no
 * update details.
 */
package cn.m4399.operate;

import cn.m4399.recharge.utils.common.FtnnRes;

public final class UpgradeInfo {
  public static final int APK_CHECK_APK_MD5 = 4;
  public static final int APK_CHECK_ERROR = 5;
  public static final int APK_CHECK_INVALID_CHECK = 7;
  public static final int APK_CHECK_NEED_UPDATE = 1;
  public static final int APK_CHECK_NO_UPDATE = 0;
  public static final int APK_CHECK_PARAM_ERROR = 2;
  public static final int APK_CHECK_STORAGE_ERROR = 3;
  public static final int APK_CHECK_UNKNOWN_ERROR = 6;
  public static final int UPGRADE_TYPE_APK = 0;
  public static final int UPGRADE_TYPE_PATCH = 1;
  /**
   * Shared result with code 7, APK_CHECK_INVALID_CHECK, which OperateCenter returns when a manual
   * check is refused.
   */
  public static UpgradeInfo InvalidUpgrade;

  static {
    // The message is looked up once, when the class is loaded.
    InvalidUpgrade = new UpgradeInfo(7, FtnnRes.RStringStr("m4399_ope_update_invlid_check"));
  }

  private boolean compel;
  private String newApkSize;
  /**
   * Read through haveLocalSrc; toString labels it as a local APK or patch.
   */
  private boolean localSrc;
  private String upgradeMsg;
  /**
   * Sizes are kept as text, and toString labels them in megabytes.
   */
  private String upgradeSize;
  private String upgradeTime;
  private int upgradeType;
  private String versionCode;
  private String versionName;
  private int resultCode;
  private String resultMsg;

  /**
   * Leaves every update field at its default: null strings, false flags, and type 0, which equals
   * UPGRADE_TYPE_APK.
   */
  public UpgradeInfo(int _retCode, String _retMsg) {
    resultCode = _retCode;
    resultMsg = _retMsg;
  }

  public UpgradeInfo(int _retCode, String _retMsg, int _upgradeType,
      String _versionName, String _versionCode, String _upgradeMsg, String _upgradeTime,
      String _upgradeSize, String _newApkSize, boolean _compel, boolean _localSrc) {
    this(_retCode, _retMsg);

    upgradeType = _upgradeType;
    versionName = _versionName;
    versionCode = _versionCode;
    upgradeMsg = _upgradeMsg;
    upgradeTime = _upgradeTime;
    upgradeSize = _upgradeSize;
    newApkSize = _newApkSize;
    compel = _compel;
    localSrc = _localSrc;
  }

  public String getNewApkSize() {
    return newApkSize;
  }

  public int getResultCode() {
    return resultCode;
  }

  public String getResultMsg() {
    return resultMsg;
  }

  public String getUpgradeMsg() {
    return upgradeMsg;
  }

  public String getUpgradeSize() {
    return upgradeSize;
  }

  public String getUpgradeTime() {
    return upgradeTime;
  }

  public int getUpgradeType() {
    return upgradeType;
  }

  public String getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public boolean haveLocalSrc() {
    return localSrc;
  }

  public boolean isCompel() {
    return compel;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Upgrade info : {\n");
    // Any type other than UPGRADE_TYPE_PATCH prints as apk, unknown values included.
    builder.append("upgradeType: ").append(upgradeType == UpgradeInfo.UPGRADE_TYPE_PATCH ? "patch" : "apk");
    builder.append("\nversionName: ").append(versionName);
    builder.append("\nversionCode: ").append(versionCode);
    builder.append("\nupgradeMsg: ").append(upgradeMsg);
    builder.append("\nupgradeTime: ").append(upgradeTime);
    builder.append("\nupgradeSize(M): ").append(upgradeSize);
    builder.append("\nnewApkSize(M): ").append(newApkSize);
    builder.append("\nisCompel: ").append(compel);
    builder.append("\nhaveLocalApk(Patch)").append(localSrc);
    builder.append("}");

    return builder.toString();
  }
}
