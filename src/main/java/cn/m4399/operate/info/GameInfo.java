package cn.m4399.operate.info;

import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.StringUtils;

/**
 * 游戏信息类.
 * 用于封装游戏的基本信息。如游戏名称、游戏程序包名、游戏版本、游戏渠道等
 *
 */
public class GameInfo {

	/**
	 * 游戏信息构造函数.
	 *
	 * @param name        the name
	 * @param pkgName     the pkg name
	 * @param version     the version
	 * @param versionCode the version code
	 * @param anickey     the game key
	 */
	public GameInfo(String name, String pkgName, String version,
                    int versionCode, String anickey) {

        this.name = name;
        this.pkgName = pkgName;
        this.version = version;
        this.versionCode = versionCode;
        this.gameKey = anickey;

        // Fields come from the persisted config, so values saved by the setters below are picked
        // up by the next instance.
        SdkEnvironment config = SdkEnvironment.getInstance();
        this.clientId = config.get("client_id", "");
        this.channel = config.get("CANAL_IDENTIFIER", "");
        // Null when absent, unlike clientId and channel, which default to "".
        this.gameUnion = config.get("game_union", null);

        // One try covers all four reads. If game_forums_id is not a number, forumsId keeps -1 and
        // nothing after it is read: gameBoxId stays -1 and both Guangzhou fields stay null, so
        // hasGuangzhouClient() is false. With no stored value, forumsId becomes 0, not -1.
        try {
            this.forumsId = Integer.valueOf(config.get("game_forums_id", "0"));
            // A non-numeric game_box_id throws after forumsId is set, which also skips the
            // Guangzhou reads.
            this.gameBoxId = Integer.valueOf(config.get("game_box_id", "-1"));

            this.gzClientKey = config.get("guangzhou_client_key", "");
            this.gzClientId = config.get("guangzhou_client_id", "");
        } catch (NumberFormatException e) {
            FtnnLog.v(TAG, e.getMessage());
        }
    }

	/**
	 * 获取游戏BOXID.
	 *
	 * @return the games box id
	 */
	public int getGameBoxId() {
		return gameBoxId;
	}

	/**
	 * 获取游戏渠道信息.
	 *
	 * @return 
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * Gets the version code.
	 *
	 * @return 
	 */
	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * 获取游戏详情开关状态，未设置时为-1.
	 *
	 * @return 
	 */
	public int getSwitchGameDetail() {
		return switchGameDetail;
	}
	
	/**
	 * 获取游戏攻略开关状态，未设置时为-1.
	 *
	 * @return 
	 */
	public int getSwitchGameStrategy() {
		return switchGameStrategy;
	}

	/**
	 * Gets the switch game gift.
	 *
	 * @return the switch game gift
	 */
	public int getSwitchGameGift() {
		return switchGameGift;
	}
	
	/**
	 * Gets the switch game promote.
	 *
	 * @return the switch game promote
	 */
	public int getSwitchGamePromote() {
		return switchGamePromote;
	}
	
	/**
	 * Gets the forums id.
	 *
	 * @return the forums id
	 */
	public int getForumsId() {
		return forumsId;
	}
	
	/**
	 * Gets the clientId
	 * 
	 * @return 
	 */
	public String getClientId() {
		return clientId;
	}
	
	/**
	 * 是否开启自动更新.
	 *
	 * @return 
	 */
	public boolean getAutoupdateEnabled() {
		return autoupdateEnabled;
	}
	
	/**
	 * 是否开启助手.
	 *
	 * @return 
	 */
	public boolean getAssistantEnabled() {
		return assistantEnabled;
	}

	/**
	 * 是否有广州客户端
	 * @return
     */
	public boolean hasGuangzhouClient() {
	    // True only when both key and id are non-empty; one alone does not count.
	    return !(StringUtils.isEmpty(gzClientKey) || StringUtils.isEmpty(gzClientId));
    }
	
	/**
	 * 设置游戏详情开关状态.
	 *
	 * @param s
	 */
	public void setSwitchGameDetail(int s) {
		// The switch fields default to -1 for "not set" and are held only in memory, never written
		// to config.
		this.switchGameDetail = s;
	}
	
	/**
	 * Sets the switch game strategy.
	 *
	 * @param s
	 */
	public void setSwitchGameStrategy(int s) {
		this.switchGameStrategy = s;
	}

	/**
	 * Sets the autoupdate enabled state
	 * 
	 * @param autoupdateEnabled
	 */
	public void setAutoupdateEnabled(boolean autoupdateEnabled) {
		// Not persisted; a new instance starts with false.
		this.autoupdateEnabled = autoupdateEnabled;
	}
	
	/**
	 * Sets the assistant enabled state
	 * 
	 * @param assistantEnabled
	 */
	public void setAssistantEnabled(boolean assistantEnabled) {
		this.assistantEnabled = assistantEnabled;
	}
	
	/**
	 * Sets the switch game gift.
	 *
	 * @param s
	 */
	public void setSwitchGameGift(int s) {
		this.switchGameGift = s;
	}
	
	/**
	 * Sets the switch game promote.
	 *
	 * @param s
	 */
	public void setSwitchGamePromote(int s) {
		this.switchGamePromote = s;
	}
	
	/**
	 * 获取游戏开发者ID.
	 *
	 * @return 
	 */
	public String getGameKey() {
		return gameKey;
	}

	/**
	 * 获取游戏分包信息.
	 *
	 * @return 
	 */
	public String getGameUnion() {
		return gameUnion;
	}
	
	/**
	 * 获取游戏名称.
	 *
	 * @return 
	 */
	public String getName() {
		return name;
	}

	/**
	 * 获取游戏包名.
	 *
	 * @return 
	 */
	public String getPkgName() {
		return pkgName;
	}

	/**
	 * Gets the version.
	 *
	 * @return 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * 设置游戏BOXID.
	 */
	public void setGameBoxId(String aGameBoxID) {
        // Parsed before saving: a non-numeric value throws NumberFormatException, and neither the
        // field nor the config changes.
        this.gameBoxId = Integer.parseInt(aGameBoxID);

        SdkEnvironment config = SdkEnvironment.getInstance();
		config.setProperty("game_box_id", aGameBoxID);
	}

	/**
	 * 设置游戏分包信息.
	 */
	public void setGameUnion(String unionId) {
		// Persisted under "game_union", which the constructor reads back.
		this.gameUnion = unionId;
		SdkEnvironment config = SdkEnvironment.getInstance();
		config.setProperty("game_union", this.gameUnion);
	}

	/**
	 * 设置游戏名称.
	 */
	public void setName(String aName) {
		// Saved as "game_name", but the constructor takes the name from its argument and does not
		// read this key.
		this.name = aName;
		SdkEnvironment config = SdkEnvironment.getInstance();
		config.setProperty("game_name", aName);
	}

	/**
	 * 设置游戏渠道信息.
	 * 
	 * @param aChannel
	 */
	public void setChannel(String aChannel) {
		this.channel = aChannel;
		SdkEnvironment config = SdkEnvironment.getInstance();
		// Same key the constructor reads the channel from.
		config.setProperty("CANAL_IDENTIFIER", aChannel);
	}

	/**
	 * 格式化游戏信息.
	 */
	@Override
	public String toString() {
		return StringBuilder.class.cast(new StringBuilder()
				.append("GameInfo [").append("name=").append(name)
				.append(", pkgName=").append(pkgName).append(", version=")
				.append(version).append(", versionCode=").append(versionCode)
				.append(", gameKey=").append(gameKey).append(", gameUnion=")
				.append(gameUnion).append(", channel=").append(channel)
				.append(", forumsID=").append(forumsId).append(", clientId=")
				.append(clientId).append(", gameBoxId=").append(gameBoxId)
				.append(", switchGameDetail=").append(switchGameDetail)
				.append(", switchGameGift=").append(switchGameGift)
				.append(", switchGameStrategy=").append(switchGameStrategy)
				.append(", switchGamePromote=").append(switchGamePromote)
				.append(", autoupdateEnabled=").append(autoupdateEnabled)
                .append(", assistantEnabled=").append(assistantEnabled)
                .append(", gzClientKey=").append(gzClientKey)
                .append(", gzClientId=").append(gzClientId)
				.append("]")).toString();
	}

	/**
	 * Like setGameBoxId, a non-numeric value throws before the config is touched.
	 */
	public void setForumsId(String forumsID) {
		this.forumsId = Integer.valueOf(forumsID);
		
		SdkEnvironment config = SdkEnvironment.getInstance();
		config.setProperty("game_forums_id", forumsID);
	}
	
	public void setClientId(String clientId) {
		this.clientId = clientId;
		
		SdkEnvironment config = SdkEnvironment.getInstance();
		// Persisted under "client_id", read back by the constructor with "" as default.
		config.setProperty("client_id", this.clientId);
	}

    /**
     * Together with setGzClientId, this decides hasGuangzhouClient(), and through it which id
     * User.getUid() returns.
     */
    public void setGzClientKey(String gzClientKey) {
        this.gzClientKey = gzClientKey;

        SdkEnvironment config = SdkEnvironment.getInstance();
        config.setProperty("guangzhou_client_key", this.gzClientKey);
    }

    public void setGzClientId(String gzClientId) {
        this.gzClientId = gzClientId;

        SdkEnvironment config = SdkEnvironment.getInstance();
        config.setProperty("guangzhou_client_id", this.gzClientId);
    }


    /** The name. */
	private String name;
	
	/** The pkg name. */
	private String pkgName;
	
	/** The version. */
	private String version;
	
	/** The version code. */
	private int versionCode;
	
	/** The game key. */
	private String gameKey;
	
	/** The game union. */
	private String gameUnion;
	
	/** The channel. */
	private String channel;
	
	/** The forumsId. */
	private int forumsId = -1;
	
	/** clientId */
	private String clientId;
	
	/** The games box id. */
	private int gameBoxId = -1;
	
	/** The switch game detail. */
	private int switchGameDetail = -1;
	
	/** The switch game gift. */
	private int switchGameGift = -1;

	/** The switch game strategy. */
	private int switchGameStrategy = -1;
	
	/** The switch game promote. */
	private int switchGamePromote = -1;

    /** The autoupdate enabled state. */
    private boolean autoupdateEnabled;

    /** The assistant enabled state. */
    private boolean assistantEnabled;


	private static final String TAG = "GameInfo";

    /** 广州客户端开发包Key */
    private String gzClientKey;
    /** 广州客户端开发包ID **/
    private String gzClientId;
}
