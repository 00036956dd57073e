/*
 * Relays the proxy's update check result, requested by checkUpdate, to the caller's handler as a
 * message.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import com.sandglass.game.interf.SGUpdateCallBackInf;
import com.sandglass.game.model.UpdateInfo;

final class UpdateCallBack implements SGUpdateCallBackInf {

    final Handler handler;

    UpdateCallBack(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(UpdateInfo updateInfo) {
        // An available update sends what=0 with the url as obj, and no update sends an empty
        // message with what=1. With a null handler nothing is sent.
        if (updateInfo.isUpdate()) {
            String url = updateInfo.getUrl();
            if (handler != null) {
                Message message = new Message();
                message.obj = url;
                message.what = 0;
                handler.sendMessage(message);
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
