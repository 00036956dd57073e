/*
 * Turns Momo's package-prefixed TOKEN and LOGOUT broadcasts into adapter logout callbacks, both
 * with code 0 and differing only in the message. Each action is compared with the package name
 * plus "." plus its suffix, matching the filter built in init; any other action is ignored.
 */
package cn.draritro.commonsdk.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LogoutReceiver extends BroadcastReceiver {
    final MomoAdapter adapter;

    LogoutReceiver(MomoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(context.getPackageName() + "." + "com.immomo.com.TOKEN")) {
            System.out.println(context.getPackageName() + "TOKEN 过期，清空token====");
            adapter.callBack.logoutOnFinish("token过期",0);
        } else if (intent.getAction().equals(context.getPackageName() + "."+ "com.immomo.com.LOGOUT")) {  //注销账号广播，需要跳转到登陆界面
            System.out.println(context.getPackageName() + "注销账号，请重新回到登录页====");
            adapter.callBack.logoutOnFinish("注销成功",0);
        }
    }
}
