/*
 * Fetches the logged-in user's profile off the main thread and turns the result into a login
 * callback. doInBackground asks ServerApi for user info with the access token from
 * QihooChannel.tokenInfo and parses the JSON into a QihooUserInfo. onPostExecute then runs on
 * the UI thread: it closes the channel's progress dialog, stores the result in the shared static
 * QihooChannel.userInfo, and reports either a login success or a failure.
 */
package cn.draritro.commonsdk.channel;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.util.PayResultToast;
import cn.draritro.commonsdk.util.SdkCallbackUtil;

class UserInfoTask extends AsyncTask<Void, Void, QihooUserInfo> {
    final QihooChannel channel;
    private String token;
    private Context context;

    public UserInfoTask(QihooChannel channel, Context context, String string) {
        super();
        this.channel = channel;
        this.context = context;
        this.token = string;
    }

    @Override
    protected QihooUserInfo doInBackground(Void[] object) {
        // Runs on a worker thread, and the raw JSON string goes straight to
        // QihooUserInfo.parseJson, whose result is what onPostExecute receives.
        String json = ServerApi.getInstance(context).getUserInfo(QihooChannel.tokenInfo.getAccessToken());
        return QihooUserInfo.parseJson(json);
    }

    @Override
    protected void onPostExecute(QihooUserInfo qihooUserInfo) {
        super.onPostExecute(qihooUserInfo);
        // The dialog is closed only when it exists and is still showing, so a task that finishes
        // after the dialog is gone skips this step.
        if (this.channel.progressDialog != null && this.channel.progressDialog.isShowing()) {
            this.channel.progressDialog.dismiss();
        }
        // Assigned before the null check, so a failed lookup also replaces any earlier user with
        // null.
        QihooChannel.userInfo = qihooUserInfo;
        if (qihooUserInfo == null) {
            // A null parse result is reported to the channel as a login failure with code -1.
            this.channel.notifyLoginFailure(-1);
        } else if (QihooChannel.tokenInfo != null) {
            SdkCallbackUtil.loginSuccess(this.channel.activity,
                    QihooChannel.userInfo.getId(),
                    QihooChannel.userInfo.getName(),
                    "360",
                    this.channel.callBack);
            this.channel.getAdultInfo(this.channel.activity);
        } else {
            if (QihooChannel.tokenInfo != null) {
                PayResultToast.show(context, QihooChannel.tokenInfo.getMessage());
            }
            this.channel.notifyLoginFailure(-1);
        }
    }
}
