/*
 * Finishes the exit flow. Any message, whatever its what value, makes it call exitViewOnFinish
 * with code 0 on the adapter's callback, running on the looper it was created on.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
    final LenovoSdkAdapter adapter;

    ExitHandler(LenovoSdkAdapter lenovoSdkAdapter) {
        super();
        adapter = lenovoSdkAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        adapter.callBack.exitViewOnFinish("\u9000\u51FA\u6E38\u620F", 0);
    }
}
