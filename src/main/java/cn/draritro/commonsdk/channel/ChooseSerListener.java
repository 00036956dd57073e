/*
 * Receives the result of passSerInfo from ServerSelectTask. It only logs the code under the
 * "sendSdkData" tag and changes no state.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;

import com.xdwan.gamesdk.init.ChooseSerCallBackListener;

class ChooseSerListener implements ChooseSerCallBackListener {
    final ServerSelectTask task;

    ChooseSerListener(ServerSelectTask serverSelectTask1) {
        task = serverSelectTask1;
    }

    public void callback(int i) {
        LogUtil.log(i, "sendSdkData");
    }
}
