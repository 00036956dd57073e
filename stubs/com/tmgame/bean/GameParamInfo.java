/* Stand-in for the Tianwan (TMGame) SDK's app parameters. */
package com.tmgame.bean;

public class GameParamInfo {
    public String appId;

    public void setCpId(String cpId) {
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
