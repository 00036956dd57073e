/*
 * Stand-in for the init settings of the draritro account centre SDK (cn.draritro.sdk), which is
 * not available here.
 */
package cn.draritro.sdk.entry;

public class KkkinitInfo {
    private String fromId;
    private String gameId;
    private boolean landS;
    private int xLocation;
    private int yLocation;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setLandS(boolean landS) {
        this.landS = landS;
    }

    public void setxLocation(int xLocation) {
        this.xLocation = xLocation;
    }

    public void setyLocation(int yLocation) {
        this.yLocation = yLocation;
    }
}
