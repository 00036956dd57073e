/*
 * Receives the Qixiazi account login result and forwards it to the owning QixiaziSdk. On success
 * it stores the numeric user id as a string in the static QixiaziSdk.userId, which charging and
 * data submission require.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.widget.Toast;

import cn.draritro.commonsdk.util.SdkCallbackUtil;

import com.iapppay.mpay.ifmgr.IAccountExCallback;

class QixiaziLoginCallback implements IAccountExCallback {
    final Activity activity;
    final QixiaziSdk owner;
    
    QixiaziLoginCallback(final QixiaziSdk owner, final Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }
    
    @Override
    public void onCallBack(int code, final String userName, final long userId) {
        // Code 0 is success. A user id of 1024 becomes "1024".
        if (code == 0) {
            Toast.makeText(this.activity, userName + ":" + userId + " 登 录 成 功 ！", Toast.LENGTH_SHORT).show();
            QixiaziSdk.userId = userId + "";
            this.owner.userName = userName;
            SdkCallbackUtil.loginSuccess(this.owner.activity, QixiaziSdk.userId + "", userName, "qixiazi", this.owner.callBack);
        }
        else if (code == 2) {
            this.owner.onLoginFailed();
        }
        else {
            this.owner.onLoginFailed();
        }
    }
}
