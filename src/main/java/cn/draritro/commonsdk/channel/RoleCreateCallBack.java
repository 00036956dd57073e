/*
 * Receives role results for createRole; both methods are empty, so create and upgrade outcomes are
 * dropped.
 */
package cn.draritro.commonsdk.channel;

import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.model.SGResult;

final class RoleCreateCallBack implements SGRoleOptCallBackInf {
    RoleCreateCallBack() {
    }

    @Override
    public void onCreate(SGResult sgResult) {

    }

    @Override
    public void onUpgrade(SGResult sgResult) {
    }
}
