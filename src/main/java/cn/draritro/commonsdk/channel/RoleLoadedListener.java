/*
 * Listener that RoleLoadTask hands to the Jodo SDK's onRoleLoaded call; it keeps the task that
 * created it and receives the finish status and a message.
 */
package cn.draritro.commonsdk.channel;

import com.jodo.paysdk.interfaces.RoleLoadedCallbackListener;

class RoleLoadedListener implements RoleLoadedCallbackListener {
    final RoleLoadTask task;

    RoleLoadedListener(RoleLoadTask roleLoadTask) {
        this.task = roleLoadTask;
    }

    @Override // com.jodo.paysdk.interfaces.RoleLoadedCallbackListener
    public void onRoleLoadedFinished(int i, String str) {
        switch (i) {
        }
    }
}
