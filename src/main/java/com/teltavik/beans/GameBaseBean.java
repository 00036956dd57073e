package com.teltavik.beans;

/**
 * 游戏的基本信息，Unicom SMS 支付时传给 UniPay。
 **/
public class GameBaseBean {
	public String appId;
	public String cpCode;
	public String cpId;
	public String cpName;
	public String cpPhone;
	public String appName;
	public String uid;
	public String channelId;

	public GameBaseBean(String appId, String cpCode, String cpId, String cpName,
			String cpPhone, String appName, String uid, String channelId) {
		this.appId = appId;
		this.cpCode = cpCode;
		this.cpId = cpId;
		this.cpName = cpName;
		this.cpPhone = cpPhone;
		this.appName = appName;
		this.uid = uid;
		this.channelId = channelId;
	}
}
