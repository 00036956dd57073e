/*
 * Adapts the common SDK interface to the SdkCenterManger channel SDK tagged "3k". init configures
 * and starts that SDK and registers a user-change receiver; login and switchAccount open its
 * views; charge turns a charge request into a KkkPayInfo for its payment view. The user id lives
 * in the static uid field, with SdkCenterManger and then the "3k_uid" preference as fallbacks:
 * getChargeMsg fills it, submitExtendData needs it, and release clears the stored copy. Results go
 * to the CommonSdkCallBack handed to init, so init must run before anything is reported.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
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
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSdk implements CommonSdkInterface {
   private final String channelTag = "3k";
   private Activity activity;
   private ChangeUserReceiver userChangeReceiver;
   private CommonSdkChargeInfo chargeInfo;
   private int chargeState;
   /**
    * Set only by init and read by sendCallbackResult.
    */
   CommonSdkCallBack callBack;
   /**
    * Shared by every instance; empty means no user id is known yet, and submitExtendData sends
    * nothing while it stays empty.
    */
   public static String uid = "";
   /**
    * Millisecond timestamp taken each time login or switchAccount opens a view.
    */
   static long lastLoginTime = 0L;

   /**
    * Looks up the user id without changing the static field: first the static uid, then
    * SdkCenterManger's uid, then the "3k_uid" preference, whose default is an empty string.
    */
   public static String getCachedUid(Context context) {
      String cachedUid = uid;
      if(TextUtils.isEmpty(uid)) {
         cachedUid = SdkCenterManger.getInstance().getUid();
      }

      if(TextUtils.isEmpty(cachedUid)) {
         SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
         cachedUid = sp.getString("3k_uid", "");
      }

      return cachedUid;
   }

   @Override
   public boolean logout(Activity activity) {
      return false;
   }

   // Maps the configured location (0-7) to the floating view's x/y position on screen
   private void applyScreenLocation(Activity activity, CommonSdkInitInfo initInfo, KkkinitInfo kkkinitInfo) {
      // Index 0 feeds the x position and index 1 the y position; for location 4 with {1080, 1920}
      // the view goes to x=1080, y=960. Location 0 and any value outside 0-7 leave both at 0.
      int[] wHeight = PhoneInfoUtil.getHeigthAndWeigth(activity);
      int location = initInfo.getLocation();
      int width = 0;
      int height = 0;
      switch(location) {
      case 0:
         width = 0;
         break;
      case 1:
         height = wHeight[1] / 2;
         break;
      case 2:
         height = wHeight[1];
         break;
      case 3:
         width = wHeight[0];
         height = 0;
         break;
      case 4:
         width = wHeight[0];
         height = wHeight[1] / 2;
         break;
      case 5:
         width = wHeight[0];
         height = wHeight[1];
         break;
      case 6:
         width = wHeight[0] / 2;
         height = 0;
         break;
      case 7:
         width = wHeight[0] / 2;
         height = wHeight[1];
      }

      kkkinitInfo.setxLocation(width);
      kkkinitInfo.setyLocation(height);
      // The SDK is initialised here, so init must reach this call before other SdkCenterManger
      // use.
      SdkCenterManger.getInstance().init(activity, kkkinitInfo);
   }

   @Override
   public String getChargeMsg(CommonSdkChargeInfo chargeInfo, Activity activity) {
      // Returns the created order id, the text "null" when no user id can be found, or null when
      // the server reply is empty, is not JSON or has no order_id.
      String msg = null;
      // Pay-only requests skip the user id; all others need one and copy it into chargeInfo before
      // the order is created.
      if(!chargeInfo.isOnlyNeedPay()) {
         LogUtil.log("getid" + uid);
         // Same fallback order as getCachedUid, but the result is kept in the static uid for later
         // calls.
         if(TextUtils.isEmpty(uid)) {
            uid = SdkCenterManger.getInstance().getUid();
         }

         if(TextUtils.isEmpty(uid)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            uid = sp.getString("3k_uid", "");
         }

         LogUtil.log("getid" + uid);
         LogUtil.log("getid" + uid);
         if(TextUtils.isEmpty(uid)) {
            return "null";
         }

         chargeInfo.setUid(uid);
      }

      ServerApi serverApi = ServerApi.getInstance(activity);
      // The reply is parsed as JSON; a JSONException is printed and leaves result null.
      msg = serverApi.createOrder(chargeInfo, "3k");
      String result = null;
      if(!TextUtils.isEmpty(msg)) {
         try {
            JSONObject json = new JSONObject(msg);
            if(json.has("order_id")) {
               result = json.getString("order_id");
            }
         } catch (JSONException ex) {
            ex.printStackTrace();
         }
      }

      msg = result;
      return msg;
   }

   @Override
   public void submitExtendData(Activity context, CommonSdkExtendData extendData) {
      // Without a user id nothing is sent; otherwise the work runs on a new thread so the caller
      // does not wait for it.
      if(!TextUtils.isEmpty(uid)) {
         Thread t = new Thread(new ExtendDataRunnable(this, context, extendData));
         t.start();
      }

   }

   @Override
   public void charge(Activity activity, CommonSdkChargeInfo chargeInfo) {
      // startPay reads isOnlyNeedPay from the stored chargeInfo, so the field must be set before
      // that call.
      this.activity = activity;
      this.chargeInfo = chargeInfo;
      LogUtil.log("3k pay");
      // Payment starts only while chargeState is 0.
      if(this.chargeState == 0) {
         this.startPay(activity, chargeInfo);
      }

   }

   @Override
   public boolean getAdultInfo(Activity activity) {
      this.activity = activity;
      return false;
   }

   @Override
   public void init(Activity context, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
      this.activity = context;
      this.callBack = callBack;
      KkkinitInfo kkkinitInfo = new KkkinitInfo();
      // -1 means no from-id was configured, so the channel id from PhoneInfoUtil is used instead.
      if(initInfo.getFromId3k() != -1) {
         kkkinitInfo.setFromId(initInfo.getFromId3k() + "");
      } else {
         kkkinitInfo.setFromId(PhoneInfoUtil.getChanleId(context) + "");
      }

      LogUtil.log("chanleId " + kkkinitInfo.getFromId());
      boolean isDebug = initInfo.isDebug();
      // Debug mode is applied before applyScreenLocation initialises the SDK, so the SDK's
      // debuggable flag is already in place.
      this.setDebug(isDebug);
      kkkinitInfo.setGameId(PhoneInfoUtil.getAppId(context) + "");
      boolean landS = initInfo.isLandScape();
      kkkinitInfo.setLandS(landS);
      this.applyScreenLocation(context, initInfo, kkkinitInfo);
      // Success with code 0 is reported as soon as applyScreenLocation returns.
      callBack.initOnFinish("初始化成功", 0);
      // release unregisters this receiver, so it must only run after init.
      this.userChangeReceiver = new ChangeUserReceiver(this);
      IntentFilter f = new IntentFilter("cn.draritro.change.user");
      context.registerReceiver(this.userChangeReceiver, f);
   }

   @Override
   public void switchAccount(Activity context, CommonSdkLoginInfo loginInfo) {
      this.activity = context;
      lastLoginTime = System.currentTimeMillis();
      SdkCenterManger.getInstance().showReloginView(context, new ReloginCallbackImpl(this, context));
   }

   @Override
   public void login(Activity context, CommonSdkLoginInfo loginInfo) {
      this.activity = context;
      boolean first = true;
      // Sets the shared PhoneInfoUtil.isFirst flag before the login view opens.
      PhoneInfoUtil.isFirst = first;
      lastLoginTime = System.currentTimeMillis();
      SdkCenterManger.getInstance().showloginView(context, new ThreeKLoginCallback(this, context));
   }

   @Override
   public boolean showExitView(Activity activity) {
      this.activity = activity;
      SdkCenterManger.getInstance().showExitView(activity, new ExitCallbackImpl(this));
      // Always returns true; the outcome comes back through ExitCallbackImpl.
      return true;
   }

   protected void startPay(Activity activity, CommonSdkChargeInfo chargeInfo) {
      KkkPayInfo payInfo = new KkkPayInfo();
      String time;
      // Pay-only requests send the role id in the user id slot.
      if(this.chargeInfo.isOnlyNeedPay()) {
         payInfo.setUid(this.chargeInfo.getRoleId());
         payInfo.setIsOnlyPay(Boolean.valueOf(true));
      } else {
         payInfo.setUid(uid);
         payInfo.setIsOnlyPay(Boolean.valueOf(false));
      }

      int amount = chargeInfo.getAmount();
      // Integer division drops the remainder: 650 becomes 6 and 99 becomes 0.
      amount /= 100;
      payInfo.setAmount(amount);
      time = chargeInfo.getOrderId();
      // The caller's order id travels to the SDK as the callback info.
      payInfo.setCallbackInfo(time);
      time = "http://pay.example/platform_api/?channel=3k&ac=notify";
      payInfo.setCallbackURL(time);
      time = chargeInfo.getServerId();
      payInfo.setServerId(time);
      time = chargeInfo.getServerName();
      payInfo.setServerName(time);
      time = chargeInfo.getRoleId();
      payInfo.setRoleId(time);
      long currentTimeMillis = System.currentTimeMillis();
      // Current time in milliseconds, sent as text.
      time = currentTimeMillis + "";
      payInfo.setTimesTamp(time);
      time = PhoneInfoUtil.getAppkey(activity);
      // The app key from PhoneInfoUtil is sent as the client secret.
      payInfo.setClientSecret(time);
      SdkCenterManger.getInstance().showChargeView(activity, payInfo);
   }

   @Override
   public boolean showPersonView(Activity activity) {
      this.activity = activity;
      return false;
   }

   @Override
   public void setFloatVisible(Activity activity, boolean visble) {
      // The flag is passed straight through to the SDK's floating view.
      if(visble) {
         SdkCenterManger.getInstance().controlFlowView(activity, true);
      } else {
         SdkCenterManger.getInstance().controlFlowView(activity, false);
      }

   }

   @Override
   public void setDebug(boolean debug) {
      boolean enabled = true;
      // Keeps the SDK's debuggable flag and LogUtil logging in step.
      if(debug) {
         SdkCenterManger.getInstance().setDebuggable(enabled);
         LogUtil.enabled = enabled;
      } else {
         SdkCenterManger.getInstance().setDebuggable(false);
         LogUtil.enabled = false;
      }

   }

   @Override
   public void release(Activity activity) {
      // unregisterReceiver throws IllegalArgumentException if init never registered this
      // receiver.
      activity.unregisterReceiver(this.userChangeReceiver);
      SdkCenterManger.getInstance().DoRelease(activity);
      // Clearing the stored "3k_uid" stops getCachedUid and getChargeMsg from falling back to it,
      // while the static uid keeps its value; commit writes synchronously.
      SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
      SharedPreferences.Editor editor = sp.edit();
      editor.putString("3k_uid", "");
      editor.commit();
   }

   void sendCallbackResult(int code) {
      // Reports a login failure with the given code to the init callback, using the activity most
      // recently stored by an entry method.
      SdkCallbackUtil.loginFailed(this.activity, this.callBack, code);
   }
}
