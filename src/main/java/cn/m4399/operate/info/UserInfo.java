/*
 * Carries the account fields returned after login and converts them into User objects. The JSON
 * constructor reads the account type from the user info currently held by SdkEnvironment rather
 * than from the response. It also marks the environment's suid as used when the response carries
 * the same suid. The field-wise constructor, which copy and clone also use, goes through the
 * setters. So setServer and setAccessToken write their values into SdkEnvironment properties, and
 * setAccountType normalizes the type. gzUid is read and written under the object's lock.
 */
package cn.m4399.operate.info;

import android.annotation.SuppressLint;

import cn.m4399.operate.User;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.recharge.utils.common.StringUtils;

import org.json.JSONObject;

/**
 * 登陆帐号信息类：变量对应登陆后的json返回字段，外部请使用toUserInfo转化后的帐号信息类
 */
public class UserInfo {
	private String state;
	private String code;
	private String nick;
	private String name;
	private String uid;
	private String gzUid;
	private String bindedPhone;
	private String server;
	private String avatar;
	private String accessToken;
	/* ex */
	private String accountType;

	public UserInfo(JSONObject o, String server) {

		setState(o.optString("state"));
		setCode(o.optString("code"));
		// isNull is checked first because optString turns a JSON null into the text "null"; null
		// or missing fields become empty strings instead.
		setName(o.isNull("username") ? "" : o.optString("username"));
		setNick(o.isNull("nick") ? "" : o.optString("nick", ""));
		setUid(o.optString("uid"));

		setBindedPhone(o.isNull("bindedphone") ? "" : o.optString("bindedphone"));
		setAvatar(o.isNull("avatar_middle") ? "" : o.optString("avatar_middle"));
		// Assigned directly rather than through setAccessToken, so this constructor leaves the
		// environment's access_token property unchanged; the same holds for server below.
		accessToken = o.optString("access_token");

		// This call requires SdkEnvironment to hold a non-null user info.
		accountType = SdkEnvironment.getInstance().getUserInfo().getAccountType();

		String suid = SdkEnvironment.getInstance().getUserState().getSuid();
		gzUid = o.optString("suid", ""); // 当前帐户的suid
		// Only an exact, case-sensitive match with the environment's current suid sets suidUsed; a
		// differing suid changes nothing there.
		if (gzUid != null && gzUid.equals(suid)) {
			SdkEnvironment.getInstance().getUserState().setSuidUsed(true);
		}

		this.server = server;

	}

	/**
	 * 将帐号类型转为小写后匹配已知类型，其他类型返回unknow
	 */
	@SuppressLint("DefaultLocale")
	private String parseAccountType(String type) {
		// The comparison lowercases the input, so an upper-case form of a known type maps to its
		// lower-case literal, while anything else, e.g. "abc", gives "unknow".
		String targetType = "unknow";
		if (type.toLowerCase().equals("4399")) {
			targetType = "4399";
		} else if (type.toLowerCase().equals("qq")) {
			targetType = "qq";
		} else if (type.toLowerCase().equals("weibo")) {
			targetType = "weibo";
		}
		return targetType;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setBindedPhone(String bindedPhone) {
		this.bindedPhone = bindedPhone;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
		// Every call also stores the token under access_token, including calls from the field-wise
		// constructor and so from copy.
		SdkEnvironment.getInstance().setProperty("access_token", accessToken);
	}

	public void setAccountType(String type) {
		accountType = parseAccountType(type);
	}

	public synchronized void setGzUid(String newSuid) {
		gzUid = newSuid;
		// Also stores the new value under the suid property; both constructors assign gzUid
		// directly and do not.
		SdkEnvironment.getInstance().setProperty("suid", newSuid);
	}

	public String getAccountType() {
		// An empty account type reads as "unknow", the same value parseAccountType gives for
		// unrecognized types.
		return StringUtils.isEmpty(accountType) ? "unknow" : accountType;
	}

	public final synchronized String getGzUid() {
		return gzUid;
	}

	public UserInfo(String state, String code, String name, String nick, String uid, String gzuid,
			String bindedPhone, String server, String avatar, String accessToken, String accountType) {
		setState(state);
		setCode(code);
		setName(name);
		setNick(nick);
		setUid(uid);
		setBindedPhone(bindedPhone);
		setServer(server);
		setAvatar(avatar);
		setAccessToken(accessToken);
		// Values that are already normalized, including "unknow", come back unchanged from
		// parseAccountType, so copying keeps the type.
		setAccountType(accountType);

		gzUid = gzuid;
	}

	/**
	 * Builds a new instance through the field-wise constructor, so each copy also rewrites the
	 * SERVER_SERIAL and access_token properties in SdkEnvironment.
	 */
	public UserInfo copy() {
		return new UserInfo(state, code, name, nick, uid, gzUid, bindedPhone, server, avatar,
				accessToken, accountType);
	}

	public User toUser() {
		return new User(uid, gzUid, name, nick, state);
	}

	/**
	 * Builds the same User as toUser.
	 */
	public User toUserInfo() {
		return new User(uid, gzUid, name, nick, state);
	}

	public String getAccessToken() {
		return accessToken;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns copy() instead of calling super.clone(), so the class needs no Cloneable and
		// CloneNotSupportedException is not thrown from here.
		return copy();
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBindedPhone() {
		return bindedPhone;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getNick() {
		return nick;
	}

	public String getServer() {
		return server;
	}

	public String getState() {
		return state;
	}

	public String getUid() {
		return uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setServer(String server) {
		this.server = server;
		SdkEnvironment.getInstance().setProperty("SERVER_SERIAL", server);
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "UserInfo [state=" + state + ", code=" + code + ", name=" + name + ", nick=" + nick
				+ ", uid=" + uid + ", bindedPhone=" + bindedPhone + ", server=" + server
				+ ", avatar=" + avatar + ", accessToken=" + accessToken + ", accountType="
				+ accountType + ", gzUid=" + gzUid + "]";
	}
}
