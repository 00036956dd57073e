/*
 * Verifies a session token with the server off the main thread, then acts on the reply on the main
 * thread. A reply of JSON code 0 stores uid and posts "ok" to the channel's handler. A
 * null reply posts "err" and shows a toast. A non-zero code reopens login through showLogin(true).
 * A reply that cannot be parsed only shows a toast.
 */
package cn.draritro.commonsdk.channel;

import android.os.AsyncTask;
import android.os.Message;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.util.PayResultToast;

import org.json.JSONObject;

class VerifyTokenTask extends AsyncTask {

    private String appId;
    private String userId;
    private String sessionToken;
    private String version;

    final ZhangyueChannel channel;

    public VerifyTokenTask(ZhangyueChannel zhangyueChannel, String appid,
                           String userid, String sessiontoken, String version) {
        channel = zhangyueChannel;
        appId = appid;
        userId = userid;
        sessionToken = sessiontoken;
        this.version = version;
    }

    /**
     * Any exception from the server call yields null, which onVerifyResult treats as failure.
     */
    protected String verify(Void aVoid[]) {
        String result = null;
        try {
            result = ServerApi.getInstance(channel.activity)
                    .verifyToken(appId, userId, sessionToken, version);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    protected void onVerifyResult(String result) {
        super.onPostExecute(result);
        boolean success = false;
        Message message = new Message();
        // Defaults to "err". It is changed to "ok" only when the code is 0.
        message.obj = "err";
        if (result == null) {
            channel.handler.sendMessage(message);

            PayResultToast.show(this.channel.activity, "验证失败，请重新登陆");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A reply without an integer "code" throws here and goes to the catch. For
                // example, {"code":0} succeeds, while {"code":3} reaches showLogin(true) and posts
                // no message.
                success = jsonObject.getInt("code") == 0;
                if (success) {
                    ZhangyueChannel.uid = userId;
                    message.obj = "ok";
                    channel.handler.sendMessage(message);
                } else {
                    channel.showLogin(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                PayResultToast.show(this.channel.activity, "验证失败，请重新登陆");
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The raw AsyncTask's varargs receive the Void[] passed to execute directly, so this cast
        // holds for that caller.
        return verify((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the main thread, so the handler message and toasts are issued from there.
        onVerifyResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
