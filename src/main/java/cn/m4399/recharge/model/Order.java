/*
 * Holds one recharge order as strings: identity (token, user name, uid, server), amount and mark,
 * subject/body and URLs. Most callers share one lazily created instance from getInstance, which
 * updateFrom refills from a request parameter map. copy and clone take a separate snapshot. encode
 * turns the current fields into a 16-character signature, and createPayOrder builds a HistoryOrder
 * record from them.
 */
package cn.m4399.recharge.model;

import android.util.Base64;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 订单类。
 *
 */
public class Order {

	/**
	 * Shared order returned by getInstance and written by updateFrom; it is created on first use.
	 */
	private static Order instance;

	private String token;
	private String userName;
	private String uid;
	private String server;

	private String mark;
	private String money;

	private String subject;
	private String body;
	private String notifyUrl;
	private String returnUrl;
	private String extra;

	/**
	 * Every field starts as an empty string rather than null, so toString and encode work before
	 * updateFrom runs.
	 */
	private Order() {
		token = "";
		userName = "";
		uid = "";
		server = "";

		mark = "";
		money = "";
		subject = "";
		body = "";

		notifyUrl = "";
		returnUrl = "";
		extra = "";
	}

	/**
	 * Used only by copy. Strings are immutable, so the new object does not change when the shared
	 * instance is later refilled.
	 */
	private Order(String token, String username, String uid, String server, String mark, String money,
				   String subject, String body, String notifyUrl, String returnUrl, String extra) {
		setToken(token);
		setUserName(username);
		setUid(uid);
		setServer(server);

		setMark(mark);
		setMoney(money);
		setSubject(subject);
		setBody(body);

		setNotifyUrl(notifyUrl);
		setReturnUrl(returnUrl);
		setExtra(extra);
	}

	public static Order getInstance() {
		if (instance == null)
			instance = new Order();
		return instance;
	}

	public Order copy() {
		return new Order(this.getToken(), this.getUserName(), this.getUid(), this.getServer(),
				this.getMark(), this.getMoney(), this.getSubject(), this.getBody(),
				this.getNotifyUrl(), this.getReturnUrl(), this.getExtra());
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMark() {
		return mark;
	}

	/**
	 * Parses money with StringUtils.str2Int, passing -1 as the fallback argument.
	 */
	public int getMoneyInt() {
		return StringUtils.str2Int(money, -1);
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public String getExtra() {
		return extra;
	}

	/**
	 * ---------------- access methods ----------------
	 */

	public Order updateFrom(HashMap<String, String> params) {
		// Writes into the static shared instance, not into this, and returns that instance. A key
		// missing from params sets its field to null. notifyUrl, returnUrl and extra are left as
		// they were.
		if (instance == null)
			instance = new Order();

		instance.token = params.get("token");
		instance.userName = params.get("uname");
		instance.uid = params.get("uid");
		instance.server = params.get("server");

		instance.mark = params.get("mark");
		instance.money = params.get("je");
		instance.subject = params.get("subject");
		// body ignores params and always takes the configured game name.
		instance.body = RechargeSettings.getSettings().getGameName();

		return instance;
	}

	public HistoryOrder createPayOrder(String payType, String guid) {
		// Fills the HistoryOrder from this order's uid, mark, money and subject, plus the
		// configured game name and union and the given payType and guid. The other positions get
		// empty strings and the constant 3.
		return new HistoryOrder(uid, "", RechargeSettings.getSettings().getGameName(),
				RechargeSettings.getSettings().getGameUnion(), "", payType, mark, money, subject, guid,
				3);
	}

	/**
	 * ---------------- common methods ----------------
	 */

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to copy instead of super.clone, so the declared exception is never thrown
		// here.
		return copy();
	}

	/**
	 * 使用 md5 对订单进行签名.
	 *
	 * @return 签名后的字符串
	 */
	public String encode(String guid) {
		String username = userName;

		try {
			// userName must be non-null here. If UTF-8 were unsupported, the raw name is logged
			// and used as is.
			username = URLEncoder.encode(userName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			FtnnLog.w("Order", e.getMessage());
		}

		StringBuffer sb = new StringBuffer();

		// The field order is part of the signature: game union, guid, money, mark, uid, encoded
		// name, token. Reordering these changes every result.
		sb.append(RechargeSettings.getSettings().getGameUnion()).append(guid).append(money).append(mark).append(uid).append(username).append(token);

		// The joined string is Base64-encoded (URL-safe, one line) and then hashed. Only
		// characters 8 through 23 of the hash string are kept, so the result is 16 characters
		// long.
		return StringUtils.strToMd5(Base64.encodeToString(sb.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)).substring(8, 24);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Order: [").append(token).append(", ");
		sb.append(userName).append(", ");
		sb.append(uid).append(", ");
		sb.append(server).append(", ");

		sb.append(mark).append(", ");
		sb.append(money).append(", ");
		sb.append(subject).append(", ");
		sb.append(body).append(", ");

		sb.append(notifyUrl).append(", ");
		sb.append(returnUrl).append(", ");
		sb.append(extra).append("]");

		return sb.toString();
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}
}
