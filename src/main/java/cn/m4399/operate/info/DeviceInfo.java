/*
 * Holds the device details passed in by the caller, lets a JSON file on external storage override
 * the model and system version, and reads the udid from the SdkEnvironment singleton. The
 * constructor runs the setters first and loadModelInfo after them, because the file's model falls
 * back to whatever model is already stored. setUdid writes the value back under the same "udid"
 * key the constructor reads, and toString joins every field for logging.
 */
package cn.m4399.operate.info;

import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.recharge.utils.common.FtnnLog;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息类.
 * 封装了当前设备的信息。包括平台、型号等。
 *
 */
public class DeviceInfo{
	
	/**
	 * 构造函数.
	 * 设置设备信息后读取model信息，并从配置中加载udid
	 */
	public DeviceInfo(String appPlatform, String tablet, int width, int height,
            String brand, String model, String sdkVersion, String ime, String mobile) {
	    setPlatform(appPlatform);
        setId(tablet);
        setWidth(width);
        setHeight(height);
        setModel(brand);
        setManufacturer(model);
        setSdkVersion(sdkVersion);
        this.imsi = ime;
        this.phone = mobile;
        // Must stay after setModel: a file without a "model" key keeps the value set there, and a
        // missing or broken file leaves it untouched.
        loadModelInfo();
        // 加载udid
        SdkEnvironment config = SdkEnvironment.getInstance();
        // Null when SdkEnvironment has no "udid" entry, until setUdid is called.
        udid = config.get("udid", null);
    }

	/**
	 * 平台名称.
	 *
	 * @return "Android"
	 */
	public static String platformName() {
        // Fixed value, independent of the platform field passed to the constructor.
        return "Android";
    }
	
	/**
	 * 获取平台信息.
	 *
	 * @return 
	 */
	public String getPlatform() {
		return platform;
	}

	/**
	 * 获取系统版本.
	 *
	 * @return 
	 */
	public String getSystemVersion() {
        return systemVersion;
    }

	/**
	 * 获取制造商.
	 *
	 * @return 
	 */
	public String getManufacturer() {
		return manufacturer;
	}

	/**
	 * Gets the udid.
	 *
	 * @return the udid
	 */
    public final String getUdid() {
		return udid;
	}
	
	/**
	 * 从/mnt/sdcard/model.json读取model和version信息。
	 */
	public void loadModelInfo() {
        BufferedReader bf = null;
        FileReader fr = null;
        StringBuilder sb = new StringBuilder(1024);
        try {
            fr = new FileReader("/mnt/sdcard/model.json");
            bf = new BufferedReader(fr, 1024);

            int ch;
            while ((ch = bf.read()) != -1) {
                // Character.isSpaceChar matches Unicode space, line and paragraph separators but
                // not tabs or newlines, so those stay. Spaces inside values are dropped too, so
                // "Galaxy S" in the file becomes "GalaxyS".
                if (!Character.isSpaceChar(ch)) {
                    sb.append((char) ch);
                }
            }

            // Parsed only after the whole file is read; a failure here skips both assignments
            // below, so model and systemVersion keep their earlier values.
            JSONObject root = new JSONObject(sb.toString());
            model = root.optString("model", this.model);
            // A file without a "version" key sets systemVersion to an empty string, the same as
            // its field default.
            systemVersion = root.optString("version", "");
        } catch (JSONException je) {
            FtnnLog.v(TAG, "Fomate json error...");
        } catch (FileNotFoundException e) {
            FtnnLog.v(TAG, "/mnt/sdcard/model.json not exists...");
        } catch (IOException e) {
            FtnnLog.v(TAG, "Error occoured when read /mnt/sdcard/model.json");
        } finally {
            // Each reader is closed in its own try, so a failure closing one still lets the other
            // be closed.
            if (bf != null)
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (fr != null)
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

	/**
	 * 获取屏幕高度（单位：px） Gets the height.
	 *
	 * @return 
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 移动终端平台唯一识别码.
	 *
	 * @return 
	 */
	public String getId() {
		return id;
	}

	/**
	 * 获取SIM卡id.
	 *
	 * @return 
	 */
	public String getImsi() {
		return imsi;
	}

    /**
     * Gets the system model
     *
     * @return the system model
     */
    public String getModel() {
        return model;
    }

	/**
	 * 获取手机号码.
	 *
	 * @return 
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * Gets the sdk version.
	 *
	 * @return the sdk version
	 */
	public String getSdkVersion() {
        return sdkVersion;
    }

    /**
	 * 获取屏幕宽度（单位：px） Gets the width.
	 *
	 * @return 
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 设置平台信息.
	 */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * 设置移动终端唯一识别.
	 */
	public void setId(String id) {
		this.id = id;
	}

    /**
     * 设置机型信息
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
	 * 设置制造商.
	 */
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	/**
	 * 存储SDK版本号.
	 */
	public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
	
	/**
	 * 设置udid并保存到配置
	 */
	public void setUdid(String udid) {
		// Stores the value under the same "udid" key the constructor reads, so a DeviceInfo built
		// afterwards can pick it up through SdkEnvironment.get.
		this.udid = udid;
		SdkEnvironment config = SdkEnvironment.getInstance();
		config.setProperty("udid", this.udid);
	}

	/**
	 * 设置屏幕高度（单位：px）.
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * 设置屏幕宽度（单位：px）.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public String toString() {
		// Includes imsi, phone and udid alongside the display fields; platformName() always prints
		// "Android" before the stored platform.
		return StringBuilder.class.cast(new StringBuilder()
				.append("DeviceInfo: [")
                .append(platformName()).append(", ")
				.append(getPlatform()).append(", ")
				.append(getId()).append(", ")
                .append(getWidth()).append(", ")
                .append(getHeight()).append(", ")
                .append(getModel()).append(", ")
                .append(getSystemVersion()).append(", ")
                .append(getManufacturer()).append(", ")
				.append(getImsi()).append(", ").append(getPhone()).append(", ")
				.append(getUdid()).append(", ").append(getSdkVersion())
				.append("]")).toString();
	}
	
    /** The id. */
    private String id;
	
	/** The platform. */
	private String platform;
	
	/** The manufacturer. */
	private String manufacturer;
	
	/** The mobile. */
	private String phone;
	
	/** The imsi. */
	private String imsi;

	/** The width. */
	private int width;
	
	/** The height. */
	private int height;
	
	/** The model. */
	private String model;
	
	/** system version. */
	private String systemVersion = "";
	
	/** The sdk version. */
    private String sdkVersion;
	
	/** The udid. */
	private String udid;
	
	/** The Constant TAG. */
	private static final String TAG = "DeviceInfo";
}
