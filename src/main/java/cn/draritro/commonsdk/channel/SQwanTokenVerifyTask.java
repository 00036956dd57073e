package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import cn.draritro.commonsdk.util.LogUtil;

// Verifies the login token with the 37 server and posts "ok" or "fail" to the channel's handler.
class SQwanTokenVerifyTask implements Runnable {
    final SQwanChannel owner;
    final String gid;
    final String pid;
    final String sign;
    final String time;
    final String token;
    
    SQwanTokenVerifyTask(SQwanChannel owner, final String pid, final String gid, final String sign, final String token, final String time) {
        this.owner = owner;
        this.pid = pid;
        this.gid = gid;
        this.sign = sign;
        this.token = token;
        this.time = time;
    }
    
    @Override
    public void run() {
        Looper.prepare();
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            final byte[] bytes = ("pid=" + this.pid + "&" + "gid=" + this.gid + "&" + "sign=" + this.sign + "&" + "token=" + this.token + "&" + "time=" + this.time).getBytes("UTF-8");
            final URL url = new URL("http://vt.api.m.37.com/verify/token/");
            httpURLConnection = (HttpURLConnection)url.openConnection();
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(bytes);
            inputStream = httpURLConnection.getInputStream();
            if (httpURLConnection.getResponseCode() == 200) {
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                final byte[] array = new byte[1024];
                while (true) {
                    final int read = inputStream.read(array);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(array, 0, read);
                }
                final JSONObject jsonObject = new JSONObject(new String(byteArrayOutputStream.toByteArray(), "UTF-8"));
                System.out.println(jsonObject);
                LogUtil.log("\u767b\u9646\u6210\u529f loginResult = " + jsonObject);
                SQwanChannel.sessionToken = new JSONObject(jsonObject.getString("data")).getString("uid");
                this.owner.userName = new JSONObject(jsonObject.getString("data")).getString("disname");
                final Message message = new Message();
                if (!TextUtils.isEmpty(SQwanChannel.sessionToken)) {
                    message.obj = "ok";
                }
                else {
                    message.obj = "fail";
                }
                if (this.owner.handler != null) {
                    this.owner.handler.sendMessage(message);
                }
            }
            else {
                final Message message2 = new Message();
                message2.obj = "fail";
                if (this.owner.handler != null) {
                    this.owner.handler.sendMessage(message2);
                }
            }
        }
        catch (Exception ex) {
            final Message message3 = new Message();
            message3.obj = "fail";
            if (this.owner.handler != null) {
                this.owner.handler.sendMessage(message3);
            }
            ex.printStackTrace();
        }
        finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

    private static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        }
        catch (IOException ignored) {
        }
    }
}
