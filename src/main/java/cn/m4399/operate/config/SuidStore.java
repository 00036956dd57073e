/*
 * Persists an SDK user id and a per-package "used" flag in a Properties file named .hadUsedSuid in
 * an operateSDK folder under the app's files directory. The constructor loads the file once into
 * memory. Each setter updates that in-memory copy and rewrites the whole file. When the file
 * cannot be created, props stays null, writes are dropped and the getters return their defaults.
 */
package cn.m4399.operate.config;

import cn.m4399.operate.OperateCenter;
import cn.m4399.recharge.utils.common.SystemUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 本地suid的持久化存储
 */
public class SuidStore {
	private Properties props;
	private File suidFile;
	private String packageName;

	public SuidStore() {
		// Runs before suidFile is assigned, so loadProperties finds the file through its own
		// getSuidFile call.
		loadProperties();
		suidFile = getSuidFile();
		// The package name is the key for the used flag.
		packageName = SystemUtils.getPkgInfo(
				OperateCenter.getInstance().getConfig().getAppContext()).packageName;
	}

	private void loadProperties() {
		File suidFile = getSuidFile();
		if (suidFile != null) {
			// props is non-null whenever the file exists, even if loading fails; it is then just
			// empty.
			props = new Properties();
			FileInputStream input = null;
			try {
				input = new FileInputStream(suidFile);
				props.load(input);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * Creates the folder and an empty file on first use; returns null if there is no files
	 * directory or the file could not be created.
	 */
	private File getSuidFile() {
		File filesDir = OperateCenter.getInstance().getConfig().getAppContext()
				.getFilesDir();
		if (filesDir != null) {
			String dirString = filesDir.getAbsolutePath() + File.separator
					+ "operateSDK";
			File suidDir = new File(dirString);
			if (suidDir != null) {
				if (!suidDir.exists()) {
					suidDir.mkdir();
				}
			}

			File suid = new File(dirString + File.separator + ".hadUsedSuid");
			if (suid != null) {
				if (!suid.exists()) {
					try {
						suid.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return suid.exists() ? suid : null;
		}
		return null;
	}

	private void set(String key, String value) {
		if (props != null) {
			props.setProperty(key, value);
			OutputStream output = null;
			try {
				output = new FileOutputStream(suidFile);
				// Stores every key each time, replacing the file's previous contents.
				props.store(output, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * 是否已使用过suid登录账号
	 */
	public boolean isSuidUsed() {
		// False unless the stored text is exactly "true", including when the file is unavailable.
		return props != null ? "true".equals(props.getProperty(packageName,
				"false")) : false;
	}

	/**
	 * 获取suid
	 */
	public String getSuid() {
		// "-1" means no id stored, whether the key is absent or the file could not be opened.
		return props != null ? props.getProperty("suid", "-1") : "-1";
	}

	public void setSuidUsed(boolean value) {
		set(packageName, value ? "true" : "false");
	}

	public void setSuid(String suid) {
		set("suid", suid);
	}
}
