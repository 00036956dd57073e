package cn.draritro.commonsdk.testing;

import java.util.ArrayList;
import java.util.List;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

/** The game's side in tests: records each callback as "name code", and the last message. */
public class RecordingCallBack implements CommonSdkCallBack {
    public final List<String> calls = new ArrayList<String>();
    public String lastMsg;

    private synchronized void record(String name, String msg, int result) {
        lastMsg = msg;
        calls.add(name + " " + result);
    }

    public void initOnFinish(String msg, int result) { record("init", msg, result); }
    public void loginOnFinish(String msg, int result) { record("login", msg, result); }
    public void logoutOnFinish(String msg, int result) { record("logout", msg, result); }
    public void chargeOnFinish(String msg, int result) { record("charge", msg, result); }
    public void exitViewOnFinish(String msg, int result) { record("exit", msg, result); }
    public void getAdultOnFinish(String msg, int result) { record("adult", msg, result); }
    public void ReloginOnFinish(String msg, int result) { record("relogin", msg, result); }
}
