/*
 * Holds cpId, gameId, channelId and serverId for one game through plain getters and setters.
 */
package cn.draritro.commonsdk.entry;

public class Game {
	int cpId;
	int gameId; // 游戏ID
	String channelId;
	int serverId;

	public Game() {
		cpId = 0;
		gameId = 0;
		// channelId starts empty rather than null, so getChannelId returns null only after
		// setChannelId(null).
		channelId = "";
		serverId = 0;
	}

	public String getChannelId() {
		return channelId;
	}

	public int getCpId() {
		return cpId;
	}

	public int getGameId() {
		return gameId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
