/*
 * Verifies a channel session id with the channel's login server on a worker thread. It posts a
 * signed form request and reads the JSON reply. It stores the user id in the static JdkjSdk.userId
 * and the user name on the instance, then sends "ok" to the SDK's handler. A non-200 status, or
 * any exception including a malformed reply, sends "fail" instead. The streams and the connection
 * are closed whether or not the request succeeds.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.os.Message;

import cn.draritro.commonsdk.util.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class ServerLoginTask implements Runnable {
  final JdkjSdk jdkjSdk;
  final String cpId;
  final String sid;
  final String gameId;
  final String signSecret;

  ServerLoginTask(JdkjSdk jdkjSdk, String cpId, String sid, String gameId, String signSecret) {
    this.jdkjSdk = jdkjSdk;
    this.cpId = cpId;
    this.sid = sid;
    this.gameId = gameId;
    this.signSecret = signSecret;
  }

  @Override
  public void run() {
    Looper.prepare();

    HttpURLConnection connection = null;
    OutputStream output = null;
    InputStream input = null;
    try {
      // The sign is the MD5 of cpId, sid, gameId and the secret joined with no separators. For
      // example, cpId c, sid s and gameId g hash "csg" followed by the secret. The secret itself
      // is never sent.
      String params = "method=gameServerLogin&cpId=" + this.cpId + "&" + "sid=" + this.sid + "&" + "gameId=" + this.gameId + "&" + "paramSign=" + Md5Util.md5(this.cpId + this.sid + this.gameId + this.signSecret);
      byte[] body = params.getBytes("UTF-8");
      URL url = new URL("http://sdk.23youxi.com/portUser.do");
      connection = (HttpURLConnection)url.openConnection();
      // Connecting must finish within 3000 ms, or the resulting exception sends "fail".
      connection.setConnectTimeout(3000);
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      output = connection.getOutputStream();
      output.write(body);
      input = connection.getInputStream();
      if(connection.getResponseCode() == 200) {
         ByteArrayOutputStream buffered = new ByteArrayOutputStream();
         byte[] buffer = new byte[1024];

         int read;
         // Copies the reply in 1024-byte chunks until read returns -1 at the end of the stream.
         while((read = input.read(buffer)) != -1) {
            buffered.write(buffer, 0, read);
         }

         byte[] responseBytes = buffered.toByteArray();
         JSONObject response = new JSONObject(new String(responseBytes, "UTF-8"));
         System.out.println(response);
         // The data field is itself a JSON string that holds userId and userName. A missing key
         // throws, and the catch below sends "fail", though userId may already be set by then.
         JSONObject data = new JSONObject(response.getString("data"));
         JdkjSdk.userId = data.getString("userId");
         JSONObject userData = new JSONObject(response.getString("data"));
         this.jdkjSdk.userName = userData.getString("userName");
         Message message = new Message();
         message.obj = "ok";
         if(this.jdkjSdk.handler != null) {
            this.jdkjSdk.handler.sendMessage(message);
         }
      } else {
         Message message = new Message();
         message.obj = "fail";
         if(this.jdkjSdk.handler != null) {
            this.jdkjSdk.handler.sendMessage(message);
         }
      }

   } catch (Exception e) {
      Message message = new Message();
      message.obj = "fail";
      if(this.jdkjSdk.handler != null) {
         this.jdkjSdk.handler.sendMessage(message);
      }

      e.printStackTrace();
   } finally {
      try {
         if(output != null) {
            output.close();
         }
      } catch (Exception ignored) {
      }
      try {
         if(input != null) {
            input.close();
         }
      } catch (Exception ignored) {
      }
      if(connection != null) {
         connection.disconnect();
      }
   }

   Looper.myLooper().quitSafely();
   Looper.loop();
  }
}
