/*
 * Receives a change-user broadcast and reports it as a relogin result on the owner's callback.
 */
package cn.draritro.commonsdk.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChangeUserReceiver extends BroadcastReceiver {
    final ChannelSdk owner;

    ChangeUserReceiver(ChannelSdk owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("ChangeUserRevice");
        // Any other action is ignored; a match reports code 0 with a success message.
        if (intent.getAction().equals("cn.draritro.change.user")) {
            owner.callBack.ReloginOnFinish("切换成功", 0);

        }

    }
}
