/*
 * Passes the end of the Lenovo quit flow to the adapter's ExitHandler as an empty message. The
 * string it receives is ignored.
 */
package cn.draritro.commonsdk.channel;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

class QuitCallback implements LenovoGameApi.IQuitCallback {
    final LenovoSdkAdapter adapter;

    QuitCallback(LenovoSdkAdapter lenovoSdkAdapter) {
        adapter = lenovoSdkAdapter;
    }

    public void onFinished(String s)
    {
        adapter.exitHandler.sendEmptyMessage(0);
    }
}
