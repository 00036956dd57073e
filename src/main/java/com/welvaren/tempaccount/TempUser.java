/*
 * Holds the result of a temp login. TempLoginRequest fills suid and username for a new temp
 * account and leaves bindedName empty. When the device is already bound, it sets only bindedName
 * and leaves suid and username as empty strings.
 */
package com.welvaren.tempaccount;

/**
 * 临时账号用户信息类
 */
public class TempUser {

	/**
	 * 临时账号唯一标识符
	 */
	private String suid;
	/**
	 * 用户名
	 */
	private String username;
	/**
	 * 用户已经绑定的用户名
	 */
	private String bindedName;
	
	public TempUser(String suid,String username,String bindedName){
		this.suid = suid;
		this.username = username;
		this.bindedName = bindedName;
	}

	/**
	 * 获得已经绑定的用户名
	 */
	public String getBindedName() {
		return bindedName;
	}

	/**
	 * 获得临时账号用户标识符
	 */
	public String getSuid() {
		return suid;
	}

	/**
	 * 获得用户名
	 */
	public String getUsername() {
		return username;
	}

	public void setBindedName(String bindedName) {
		this.bindedName = bindedName;
	}

	public void setSuid(String suid) {
		this.suid = suid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		// Prints all three fields, including empty ones, in one bracketed line.
		return "TempUser [suid=" + suid + ", username=" + username + ", bindedName=" + bindedName + "]";
	}
	
	
	
}
