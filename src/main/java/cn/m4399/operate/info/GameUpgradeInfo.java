/*
 * Holds one upgrade description parsed from a server JSON object and, while being built, checks it
 * against files already in the game directory. Whether a patch URL is present decides between a
 * patch upgrade and a full APK. That choice fixes the local file name, and the constructor then
 * checks whether a valid APK for the target version is already there. A local APK counts as valid
 * only when the package manager reads the advertised versionCode from it and its MD5 equals
 * apkMd5. Otherwise, if the .upgrade_meta file's contents differ from the expected MD5, the
 * leftover files and the meta file are deleted.
 */
package cn.m4399.operate.info;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.util.Md5Utils;
import cn.m4399.recharge.utils.common.FtnnIOUtils;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnTimeUtils;
import cn.m4399.recharge.utils.common.StringUtils;

import java.io.File;
import java.io.Serializable;

import org.json.JSONObject;

/**
 * 游戏更新信息类
 */
public class GameUpgradeInfo implements Serializable {

	private static final String TAG = "GameUpgradeInfo";
	private String gameId;// game id
	private String packageName;
	private String version;
	private int versionCode;

	private String date;
	private String updateInfo; // 更新说明
	private int compel; // 是否强制升级
	private String size; // 更新的包大小简化
	private long sizeByte; // 包大小byte
	private String apkMd5;
	private String downloadUrl;

	private String patchUrl;
	private String patchMd5;
	private String patchSize;
	private int upgradeType; // 1: 增量(patch)升级, 0: 完整apk安装

	/* 以下域是辅助域 */
	private String gameDir;
	private boolean haveLocalApk; // 是否已经成功下载
	/**
	 * Path of the download target in gameDir: packageName plus .apk.patch for a patch upgrade or
	 * .apk for a full one, e.g. dir /g and package p.q give /g/p.q.apk.patch.
	 */
	private String apkPath;

	public GameUpgradeInfo(String dir, JSONObject jsonObject) {
		gameId = jsonObject.optString("id");
		packageName = jsonObject.optString("packag");
		version = jsonObject.optString("version");
		versionCode = jsonObject.optInt("versioncode");
		// dateline is read as an int before formatting, so a missing key is formatted as 0.
		date = FtnnTimeUtils.formatDate(jsonObject.optInt("dateline"));
		compel = jsonObject.optInt("is_compel");
		updateInfo = jsonObject.optString("update_info");
		apkMd5 = jsonObject.optString("md5_file");
		size = jsonObject.optString("size");
		sizeByte = jsonObject.optLong("size_byte");
		downloadUrl = jsonObject.optString("downurl");

		patchUrl = jsonObject.optString("patch");
		patchSize = jsonObject.optString("patchSize");
		patchMd5 = jsonObject.optString("patchMd5");

		gameDir = dir;

		// Must run before buildApkPath, which reads upgradeType through isPatchUpgrade to choose
		// the file suffix.
		initUpgradeType();
		buildApkPath(dir);

		if (isPatchUpgrade()) {
			checkPatchedApk(apkPath);
		} else {
			// 校验进度
			// 1 检测本地apk是否通过校验
			// 2 meta是否匹配
			// 3 删除错误版本残留
			haveLocalApk = isLocalApkValid(apkPath);
			if (!haveLocalApk) {
				// When the meta file matches apkMd5, the unfinished file is kept. A mismatch
				// deletes it together with the meta file.
				boolean flag = isUpgradeMetaMatch(apkMd5);
				if (!flag) {
					deleteFile(apkPath);
				}
			}
		}
	}

	/**
	 * 校验已经应用的patch
	 */
	private void checkPatchedApk(String apkPath2) {

		/* 1 检测补丁apk是否可以通过apk检测 */
		String patchedApkPath = apkPath2.replace(".patch", "");

		// The patched APK path is the patch path without .patch, e.g. /g/p.q.apk.patch becomes
		// /g/p.q.apk. It is checked against versionCode and apkMd5, while the meta check below
		// uses patchMd5.
		haveLocalApk = isLocalApkValid(patchedApkPath);
		if (!haveLocalApk) {
			boolean flag = isUpgradeMetaMatch(patchMd5);
			if (!flag) {
				// Both the patch and the patched APK are removed; each deleteFile call also
				// removes the meta file.
				deleteFile(apkPath2);
				deleteFile(patchedApkPath);
			}
		}

	}

	private void deleteFile(String apk) {
		File file = new File(apk);
		deleteLocalFiles(file);
	}

	private boolean isUpgradeMetaMatch(String md5) {
		// 判断Meta文件
		boolean equals = false;
		if (md5 != null) {
			String metaPath = gameDir + "/" + ".upgrade_meta";
			File metaFile = new File(metaPath);
			String metaMd5 = FtnnIOUtils.readFile(metaFile);
			FtnnLog.v(TAG, "md5: localMd5 = " + md5 + ": " + metaMd5);
			// Plain String equality, so any difference, including letter case in the hex digits,
			// counts as a mismatch.
			equals = md5.equals(metaMd5);
		}
		return equals;

	}

	private void deleteLocalFiles(File file) {
		if (file != null && file.exists()) {
			file.delete();
		}
		// The meta file is deleted on every call, even when the given file does not exist.
		File meta = new File(gameDir + "/" + ".upgrade_meta");

		if (meta != null && meta.exists()) {
			meta.delete();
		}
	}

	private void initUpgradeType() {

		// Only the patch URL decides the type; patchMd5 and patchSize are not consulted.
		if (StringUtils.isEmpty(patchUrl)) {
			upgradeType = 0;
		} else {
			upgradeType = 1;
		}

	}

	private void buildApkPath(String gameDir) {
		String postfix = null;

		if (isPatchUpgrade()) {
			postfix = ".apk.patch";
		} else {
			postfix = ".apk";
		}
		apkPath = gameDir + "/" + packageName + postfix;
	}

	/**
	 * 对校验的本地包已经存在
	 */
	private boolean isLocalApkValid(String path) {
		boolean suc = false;
		File localfile = new File(path);
		if (localfile != null && localfile.exists()) {
			// 判断版本号
			String localKey = null;
			String onlineKey = null;
			PackageManager pm = OperateCenter.getInstance().getConfig().getAppContext()
					.getPackageManager();

			// getPackageArchiveInfo reads the archive without installing it and returns null for a
			// file it cannot parse, such as a partial download, which leaves the result false.
			PackageInfo info = pm.getPackageArchiveInfo(path, 0);
			if (info != null && info.versionCode == versionCode) {

				// 先校验md5
				localKey = Md5Utils.md5(localfile);
				onlineKey = apkMd5;

				FtnnLog.v(TAG, "localApkMd5: " + localKey + ", onlineApkMd5: " + onlineKey);
				suc = onlineKey.equals(localKey);
			}

		}
		return suc;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public boolean isPatchUpgrade() {
		return 1 == upgradeType;
	}

	public long getSizeByte() {
		return sizeByte;
	}

	public boolean isHaveLocalApk() {
		return haveLocalApk;
	}

	public final String getApkMd5() {
		return apkMd5;
	}

	public final String getPatchMd5() {
		return patchMd5;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final String getPatchUrl() {
		return patchUrl;
	}

	public final String getApkPath() {
		return apkPath;
	}

	public String getGameDir() {
		return gameDir;
	}

	public final String getDate() {
		return date;
	}

	public final String getUpdateInfo() {
		return updateInfo;
	}

	public final String getPatchSize() {
		return patchSize;
	}

	public final String getSize() {
		return size;
	}

	public int getUpgradeType() {
		return upgradeType;
	}

	public final String getVersion() {
		return version;
	}

	public boolean isCompel() {
		// Only the value 1 means a forced upgrade; 0, a missing key or any other number reads as
		// optional.
		return compel == 1;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GameUpgradeInfo: [");
		builder.append(gameId).append(", ");
		builder.append(packageName).append(", ");
		builder.append(version).append(", ");
		builder.append(versionCode).append(", ");

		builder.append(date).append(", ");
		builder.append("(update info)").append(updateInfo).append(", ");
		builder.append("(isCompel)").append(compel).append(", ");

		builder.append(apkMd5).append(",").append(downloadUrl).append(",");
		builder.append(size).append(",").append(sizeByte);
		builder.append(", (haveLocalApk)").append(haveLocalApk).append(", ");
		builder.append(patchMd5).append(",").append(patchSize).append(", ");
		builder.append(patchUrl).append(", ");
		builder.append(apkPath).append("]");
		return builder.toString();
	}

}
