/* Stand-in for the UC game SDK (cn.uc.gamesdk), a vendor jar no registry serves: only the members UcSdkAdapter and its listeners call. */
package cn.uc.gamesdk.info;

public class GameParamInfo {
    public void setCpId(int cpId) { }
    public void setGameId(int gameId) { }
    public void setServerId(int serverId) { }
    public void setFeatureSwitch(FeatureSwitch featureSwitch) { }
}
