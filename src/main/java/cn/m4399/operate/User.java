/*
 * Holds the logged-in user's ids, login name, nickname and state, which are set only through the
 * constructors since the class has no setters. getUid picks one of the two stored ids on every
 * call by asking the SdkEnvironment singleton's GameInfo whether a Guangzhou client is configured.
 * toString goes through getUid, so it prints the same id that callers get.
 */
package cn.m4399.operate;

import cn.m4399.operate.config.SdkEnvironment;

/**
 * 当前登录用户类，封装了用户的基本信息。如用户名昵称等。
 */
public final class User {
	private String uid;
	private String name;
	private String nick;
	private String state;
	private String guangzhouUid;

	
	/**
	 * Sets every field except guangzhouUid to an empty string, so getUid returns null here
	 * whenever a Guangzhou client is configured.
	 */
	public User() {
       super();
       uid = "";
       name = "";
       nick = "";
       state = "";
   }

	public User(String uid, String guangzhouUid, String name, String nick, String state) {
	    this.uid = uid;
	    this.guangzhouUid = guangzhouUid;
        this.name = name;
        this.nick = nick;
        this.state = state;
    }

    /**
	 * 获取用户登录的用户名
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 获取用户的昵称
	 *
	 * @return the nick
	 */
	public String getNick() {
		return nick;
	}

	/**
	 * 用户的登录状态的描述
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * 获取用户ID<br/>
	 * 若游戏配置了广州客户端开发包，返回广州用户ID，否则返回SDK用户ID。
	 *
	 * @return 广州客户端开发包或SDK登录的用户ID
	 */
	public String getUid() {
        SdkEnvironment config = SdkEnvironment.getInstance();
        return config.getGameInfo().hasGuangzhouClient() ? guangzhouUid : uid;
    }
	
	@Override
	public String toString() {
		return StringBuilder.class.cast(new StringBuilder().append("User: [")
				.append(getUid()).append(",")
				.append(name).append(", ")
				.append(nick).append(", ")
				.append(state).append("]")).toString();
	}
}
