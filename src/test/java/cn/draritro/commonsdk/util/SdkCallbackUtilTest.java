package cn.draritro.commonsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

@RunWith(RobolectricTestRunner.class)
public class SdkCallbackUtilTest {

    /** Records what the game receives, one "name code msg" line per call. */
    static class RecordingCallBack implements CommonSdkCallBack {
        final List<String> calls = new ArrayList<String>();
        String lastMsg;

        private void record(String name, String msg, int result) {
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

    @Test
    public void loginSuccessHandsTheUserToTheGame() throws Exception {
        RecordingCallBack cb = new RecordingCallBack();
        SdkCallbackUtil.loginSuccess(RuntimeEnvironment.getApplication(), "u42", "neo", "uc", cb);
        assertEquals("[login 0]", cb.calls.toString());
        JSONObject json = new JSONObject(cb.lastMsg);
        assertEquals("u42", json.getString("userId"));
        assertEquals("neo", json.getString("userName"));
        assertEquals(0, json.getInt("statusCode"));
        assertFalse(json.getBoolean("isChangeUser"));
        assertEquals("u42", CommonBackLoginInfo.getInstance().userId);
    }

    @Test
    public void loginFailureAndCancelPassTheirCode() throws Exception {
        RecordingCallBack cb = new RecordingCallBack();
        SdkCallbackUtil.loginFailed(RuntimeEnvironment.getApplication(), cb, 2);
        SdkCallbackUtil.loginFailed(RuntimeEnvironment.getApplication(), cb, -1);
        assertEquals("[login 2, login -1]", cb.calls.toString());
        assertEquals(-1, new JSONObject(cb.lastMsg).getInt("statusCode"));
    }

    @Test
    public void chargeResultsCarryCodeAndText() throws Exception {
        RecordingCallBack cb = new RecordingCallBack();
        SdkCallbackUtil.chargeResult(cb, 0);
        assertEquals("充值流程完成", new JSONObject(cb.lastMsg).getString("desc"));
        SdkCallbackUtil.chargeResult(cb, -2);
        assertEquals("充值流程未完成", new JSONObject(cb.lastMsg).getString("desc"));
        SdkCallbackUtil.chargeResult(cb, -1);
        assertEquals("[charge 0, charge -2, charge -1]", cb.calls.toString());
    }
}
