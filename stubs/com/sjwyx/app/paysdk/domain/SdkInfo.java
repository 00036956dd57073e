/* Stand-in for the syzj PaySdk (com.sjwyx.app.paysdk), a vendor jar no registry serves: only the members SyzjSdkAdapter and its listeners call. */
package com.sjwyx.app.paysdk.domain;

public class SdkInfo {
    public long getCpid() { return 0; }
    public long getGameid() { return 0; }
    public int getChannelid() { return 0; }
    public String getGameedition() { return "1"; }
}
