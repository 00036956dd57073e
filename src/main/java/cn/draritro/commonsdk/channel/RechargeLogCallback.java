/*
 * Recharge callback used for yuan amounts; it only logs the reply and reports nothing to the
 * common callback.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;

import com.jiubang.game2324.RechargeCallBack;

class RechargeLogCallback implements RechargeCallBack {
    final Game2324Sdk owner;

    RechargeLogCallback(Game2324Sdk game2324) {
        this.owner = game2324;
    }

    @Override
    public void callback(String s) {
        LogUtil.log(s);
        // The reply is logged once unconditionally and a second time when it has more than one
        // character.
        if (!TextUtils.isEmpty(s) && s.length() > 1) {
            LogUtil.log(s);
        }
    }
}
