/*
 * Relays account-center events to the shared callback. A logout reports ReloginOnFinish with 0. An
 * account switch first copies the new account's user id and open name into the adapter, then
 * reports the relogin and sends a fresh login result for that account.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.AccountCenterListener;

/**
 * 应用汇账号改变监听器
 *
 */
class AccountChangeListener implements AccountCenterListener {
    final YyhuiSdkAdapter owner;

    AccountChangeListener(YyhuiSdkAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLogout() {
        LogUtil.log("显示浮动图标23");
        LogUtil.log("用户注销账号");
        owner.callBack.ReloginOnFinish("用户注销账号", 0);
    }

    @Override
    public void onChangeAccount(Account oldAccount, Account newAccount) {
        YyhuiSdkAdapter.uid = newAccount.userId + "";
        owner.appSecret = newAccount.openName;
        owner.callBack.ReloginOnFinish("用户切换账号成功", 0);
        LogUtil.log("切换小号uid  " + YyhuiSdkAdapter.uid);
        SdkCallbackUtil.loginSuccess(owner.activity, YyhuiSdkAdapter.uid, owner.appSecret, "yyhui", owner.callBack);
    }
}
