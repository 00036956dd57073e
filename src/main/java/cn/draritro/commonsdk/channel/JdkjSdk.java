/*
 * Adapts one channel SDK to the common SDK interface. init reads three credentials from the app
 * and loads the channel SDK. login opens the channel's login, whose listener hands the session id
 * to startServerLogin; a background task then verifies the id and posts the result to handler. The
 * verified user id is kept in a static field that charge, getChargeMsg and submitExtendData read,
 * so each of them does nothing or returns early until a login has succeeded. Several other methods
 * only store the activity or return false.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.api.ServerApi;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.jdkj.jdsdk.JDGame;
import com.jdkj.jdsdk.LoadingListener;
import com.jdkj.jdsdk.LoginResultListener;
import com.jdkj.jdsdk.PayResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class JdkjSdk implements CommonSdkInterface {
   Activity activity;
   static long startTime;
   private final String channelName = "jdkj";
   CommonSdkCallBack callBack;
   /**
    * Static so that ServerLoginTask can set it from its worker thread. Null or empty means no
    * login has been verified yet.
    */
   static String userId;
   String userName;
   /**
    * The handler is bound to the Looper of the thread that builds this object, so login results
    * are delivered on that thread.
    */
   Handler handler;
   String cpId = null;
   String appId = null;
   String appKey = null;

   public JdkjSdk() {
      this.handler = new SdkMessageHandler(this);
   }

   /**
    * Runs the server check off the calling thread. The appId and appKey are passed in as the game
    * id and the signing secret.
    */
   void startServerLogin(String cpId, String sid, String gameId, String signSecret) {
      Thread thread = new Thread(new ServerLoginTask(this, cpId, sid, gameId, signSecret));
      thread.start();
   }

   @Override
   public boolean showExitView(Activity activity) {
      return false;
   }

   @Override
   public String getChargeMsg(CommonSdkChargeInfo info, Activity activity) {
      LogUtil.log(userId);
      if(TextUtils.isEmpty(userId)) {
         // Returns the text "null", not a null reference, when no login has set a user id.
         return "null";
      } else {
         info.setUid(userId);
         String response = ServerApi.getInstance(activity).createOrder(info, "jdkj");
         String orderId = null;

         try {
            // The order id stays null when the response is empty, is not valid JSON, or lacks
            // order_id.
            if(!TextUtils.isEmpty(response)) {
               JSONObject json = new JSONObject(response);
               if(json.has("order_id")) {
                  orderId = json.getString("order_id");
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         return orderId;
      }
   }

   @Override
   public void charge(Activity activity, CommonSdkChargeInfo info) {
      this.activity = activity;
      // Without a logged-in user this returns without starting a payment or reporting any result.
      if(userId != null && !userId.equals("")) {
         // Looks up the app's name string resource by name at run time and passes it to the
         // payment screen.
         String appName = this.activity.getString(this.activity.getResources().getIdentifier("app_name", "string", this.activity.getPackageName()));
         JDGame.pay(this.cpId, this.appId, this.appKey, userId, this.userName, info.getAmount() + "", info.getRoleName(), appName, info.getCallBackInfo(), this.activity, new JdPayListener(this));
      }

   }

   @Override
   public boolean getAdultInfo(Activity activity) {
      return false;
   }

   @Override
   public boolean showPersonView(Activity activity) {
      return false;
   }

   @Override
   public void setFloatVisible(Activity activity, boolean visible) {
      this.activity = activity;
   }

   @Override
   public void setDebug(boolean debug) {
   }

   @Override
   public void release(Activity activity) {
   }

   @Override
   public boolean logout(Activity activity) {
      this.activity = activity;
      return false;
   }

   @Override
   public void submitExtendData(Activity activity, CommonSdkExtendData data) {
      this.activity = activity;
      if(!TextUtils.isEmpty(userId)) {
         Thread thread = new Thread(new JdkjExtendDataTask(this, data));
         thread.start();
      }

   }

   @Override
   public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
      this.activity = activity;
      this.callBack = callBack;
      this.cpId = PhoneInfoUtil.getCPIDByString(this.activity);
      this.appId = PhoneInfoUtil.getAppIdSting(this.activity);
      this.appKey = PhoneInfoUtil.getAppkey(this.activity);
      // All three credentials must be present. Otherwise init reports failure with code -1 and the
      // channel SDK is never loaded.
      if(TextUtils.isEmpty(this.cpId) || TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.appKey)) {
         this.callBack.initOnFinish("初始化失败,获取参数失败", (byte)-1);
         return;
      }
      JDGame.loadGame(this.activity, new JdLoadingListener(this));

   }

   @Override
   public void login(Activity activity, CommonSdkLoginInfo info) {
      this.activity = activity;
      startTime = System.currentTimeMillis();
      // Uses the credentials read in init, so init must run first.
      JDGame.Login(this.cpId, this.appId, this.appKey, this.activity, new JdLoginListener(this));
   }

   @Override
   public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
      this.activity = activity;
      this.login(this.activity, info);
   }

}
