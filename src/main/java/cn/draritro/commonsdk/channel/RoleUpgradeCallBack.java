/*
 * Receives role results for upgradeRole; both methods are empty, so create and upgrade outcomes
 * are dropped.
 */
package cn.draritro.commonsdk.channel;

import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.model.SGResult;

final class RoleUpgradeCallBack implements SGRoleOptCallBackInf {
    RoleUpgradeCallBack(){}

    @Override
    public void onCreate(SGResult sgResult) {

    }

    @Override
    public void onUpgrade(SGResult sgResult) {
    }
}
