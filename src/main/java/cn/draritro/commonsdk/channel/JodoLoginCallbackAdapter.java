/*
 * Receives Jodo login results and moves JodoChannel on to its next login step.
 */
package cn.draritro.commonsdk.channel;

import com.jodo.paysdk.interfaces.LoginCallbackListener;

class JodoLoginCallbackAdapter implements LoginCallbackListener {
    final JodoChannel channel;

    JodoLoginCallbackAdapter(JodoChannel jodoChannel) {
        this.channel = jodoChannel;
    }

    @Override // com.jodo.paysdk.interfaces.LoginCallbackListener
    public void onLoginCallback(int i, String str, String str2) {
        // Status 0 saves the user id before fetchUserInfo runs, so later steps can read it. Status
        // 1 reports failure -1, and any other status is ignored.
        if (i == 0) {
            this.channel.uid = str;
            this.channel.fetchUserInfo(str2);
        } else if (i == 1) {
            this.channel.notifyFail(-1);
        }
    }
}
