/*
 * Keeps one shared object that gathers device, game and user details and turns them into a flat
 * JSON string. init must run first: it opens a property file and a shared-preferences store,
 * restores the saved user from them, and starts a temp-user lookup that fills the suid store
 * through a callback. It then captures device and game details. get reads the preferences before
 * the property file, and setUserInfo writes the user fields back to the preferences, so the user
 * is restored on the next init. The JSON builders expect init to have filled deviceInfo, gameInfo
 * and userInfo.
 */
package cn.m4399.operate.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.info.DeviceInfo;
import cn.m4399.operate.info.GameInfo;
import cn.m4399.operate.info.UserInfo;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.PropertyUtils;
import cn.m4399.recharge.utils.common.SharedPrefUtils;
import cn.m4399.recharge.utils.common.StringUtils;
import cn.m4399.recharge.utils.common.SystemUtils;

import com.welvaren.tempaccount.OnGetTempUserCallBack;
import com.welvaren.tempaccount.TempUser;
import com.welvaren.tempaccount.TempUserManager;

import java.util.HashMap;

public class SdkEnvironment {

    private static final String TAG = "SDKEnvironment";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    static SdkEnvironment instance;
    protected Context context;

    /** 访问 property 时使用的 key 名称 */
    private static final String GAME_SERVER_SERIAL = "SERVER_SERIAL";

    private static final String USER_ACCESS_TOKEN = "access_token";

    private static final String USER_UID = "UID";
    private static final String USER_STATE = "state";
    private static final String USER_CODE = "code";
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_NICK = "NICK";
    private static final String USER_SUID = "suid";
    private static final String USER_BINDED_PHONE = "bindedphone";
    private static final String USER_TYPE = "account_type";

    private static final String OPENSDK_PREFERENCES_NAME = "ope_sdk";
    private static final String DEVICE_PROPERTIES = "device";

    /**
     * Both stores stay null until init; setProperties and setProperty check for null, but get
     * dereferences them directly, so get needs init to have run.
     */
    private SharedPrefUtils sharedPrefs;
    private PropertyUtils deviceProps;
    private SuidStore userState;

    private String sdkVersion = "2.4.2.1";
    private String accountTag;

    private boolean ready = false;
    private boolean debugEnabled;

    private DeviceInfo deviceInfo = null;
    private GameInfo gameInfo = null;
    private UserInfo userInfo = null;

    /**
     * Replaced by a new builder on every buildDeviceJson call.
     */
    private StringBuilder jsonBuilder;

    /**
     * Reads the debug flag from the OperateCenter config, so that config must exist before the
     * first getInstance call.
     */
    private SdkEnvironment() {
        debugEnabled = OperateCenter.getInstance().getConfig().isDebugEnabled();
    }

    public static SdkEnvironment getInstance() {
        // The class lock is taken on every call, so two threads can never each create an instance.
        synchronized (SdkEnvironment.class) {
            if (instance == null) {
                instance = new SdkEnvironment();
            }
        }

        return instance;
    }

    /**
     * Starts a lookup only when no usable suid is stored; an empty suid or "-1" (written after a
     * failure or cancel) lets a later init retry.
     */
    private void loadTempUser() {

        final String oldSuid = userState.getSuid();

        // A temp user suid is already stored
        if (!TextUtils.isEmpty(oldSuid) && !"-1".equals(oldSuid)) {
            return;
        }

        OnGetTempUserCallBack tempUserCallBack = new OnGetTempUserCallBack() {

            @Override
            public void onSucceed(TempUser tempUser) {
                // No temp user is stored as suid "0", and the used flag keeps its value.
                if (tempUser == null) {
                    userState.setSuid("0");
                } else if (!TextUtils.isEmpty(tempUser.getBindedName())) {
                    userState.setSuid("0");
                    userState.setSuidUsed(true);
                } else {
                    // A new suid clears the used flag so getLoginSuid offers it; for example, old
                    // "-1" and new "123" give suid "123" with used false, while the same suid
                    // again keeps the flag.
                    if (tempUser.getSuid() != null && !tempUser.getSuid().equals(oldSuid)) {
                        userState.setSuidUsed(false);
                    }
                    userState.setSuid(tempUser.getSuid());

                }
                FtnnLog.v(TAG, "OnGetTempUserCallBack, onSucceed: " + tempUser);
            }

            @Override
            public void onFailed(int i, String msg) {
                // "-1" does not pass the early return above, so the next init asks again.
                userState.setSuid("-1");
                FtnnLog.v(TAG, "OnGetTempUserCallBack, onFailed: [" + i + ", " + msg + "]");
            }

            @Override
            public void onCancel() {
                userState.setSuid("-1");
                FtnnLog.v(TAG, "OnGetTempUserCallBack, onCacel...");
            }
        };

        // The manager is set up with the configured game key before the lookup is requested.
        TempUserManager.init(OperateCenter.getInstance().getConfig().getGameKey());
        TempUserManager.getTempUser(this.context, 30000L, tempUserCallBack);
    }

    private void initDeviceInfo() {

        String network = SystemUtils.getActiveNetworkType(context);

        DisplayMetrics metrics = SystemUtils.getResolution(context);

        String id = SystemUtils.getUniqueID(context);

        String imsi = SystemUtils.getImsi(context);
        String phone = SystemUtils.getTelNum(context);

        // The network type is stored in the platform slot; updateNetworkType overwrites it later
        // and the JSON reads it back through getPlatform.
        deviceInfo = new DeviceInfo(network, id, metrics.widthPixels, metrics.heightPixels,
                android.os.Build.MODEL, android.os.Build.VERSION.RELEASE,
                String.valueOf(android.os.Build.VERSION.SDK_INT), imsi, phone);

        FtnnLog.d(TAG, "DeviceInfo inited: " + deviceInfo);
    }

    private void initGameInfo() {
        String key = OperateCenter.getInstance().getConfig().getGameKey();
        PackageInfo info = SystemUtils.getPkgInfo(context);

        // The game name goes through get, so a value in the preferences wins over the property
        // file; the default is "".
        String game = get("game_name", "");
        gameInfo = new GameInfo(game, info.packageName, info.versionName, info.versionCode, key);

        FtnnLog.d(TAG, "GameInfo inited: " + gameInfo);
    }

    private void initUserInfo() {

        String uid = get(USER_UID, null);
        String state = get(USER_STATE, null);
        String code = get(USER_CODE, null);

        // When any of the three values is missing, all three are re-read from a second property
        // file, and each defaults to "" there.
        if (uid == null || state == null || state == null) {
            // Fall back to the device property file
            PropertyUtils p = new PropertyUtils(context, DEVICE_PROPERTIES, DEVICE_PROPERTIES);
            uid = p.getProperty(USER_UID, "");
            state = p.getProperty(USER_STATE, "");
            code = p.getProperty(USER_CODE, "");
        }

        String name = get(USER_NAME, "");
        String nick = get(USER_NICK, "");
        // An unknown suid defaults to "-1", and the account type below defaults to "4399".
        String gzUid = get(USER_SUID, "-1");
        String phone = get(USER_BINDED_PHONE, "");
        String server = get(GAME_SERVER_SERIAL, "");
        String channel = "";
        String accessToken = get(USER_ACCESS_TOKEN, "");
        String accountType = get(USER_TYPE, "4399");

        UserInfo info = new UserInfo(state, code, name, nick, uid, gzUid, phone, server, channel,
                accessToken, accountType);

        // Storing through setUserInfo copies values taken from the fallback file into the
        // preferences as well.
        setUserInfo(info);

        FtnnLog.d(TAG, "UserInfo inited: " + info);
    }

    /**
     * Builds the object without its closing brace, then adds NETWORK_TYPE and "}" last. The
     * buildJsonWith methods rely on that "}" to splice in UID, and String.replace acts on every
     * "}", so the result stays well formed only while no value contains one. Values are appended
     * without escaping.
     */
    private String buildDeviceJson() {

        jsonBuilder = new StringBuilder();
        jsonBuilder.append("{");
        jsonBuilder.append("\"DEVICE_IDENTIFIER\":\"").append(deviceInfo.getId()).append("\",");
        jsonBuilder.append("\"SCREEN_RESOLUTION\":\"").append(deviceInfo.getWidth()).append('*')
                .append(deviceInfo.getHeight()).append("\",");
        jsonBuilder.append("\"DEVICE_MODEL\":\"").append(deviceInfo.getModel()).append("\",");
        jsonBuilder.append("\"DEVICE_MODEL_VERSION\":\"").append(deviceInfo.getSystemVersion())
                .append("\",");
        jsonBuilder.append("\"SYSTEM_VERSION\":\"").append(deviceInfo.getManufacturer()).append("\",");
        jsonBuilder.append("\"PLATFORM_TYPE\":\"").append(DeviceInfo.platformName()).append("\",");
        jsonBuilder.append("\"SDK_VERSION\":\"").append(getSdkVersion()).append("\",");
        jsonBuilder.append("\"GAME_KEY\":\"").append(gameInfo.getGameKey()).append("\",");
        jsonBuilder.append("\"CANAL_IDENTIFIER\":\"").append(gameInfo.getChannel()).append("\",");

        // SERVER_SERIAL is left out entirely when no server is set, rather than sent empty.
        if (!TextUtils.isEmpty(userInfo.getServer())) {
            jsonBuilder.append("\"SERVER_SERIAL\":\"").append(userInfo.getServer()).append("\",");
        }

        jsonBuilder.append("\"GAME_VERSION\":\"").append(gameInfo.getVersion()).append("\",");
        jsonBuilder.append("\"BID\":\"").append(gameInfo.getPkgName()).append("\",");

        jsonBuilder.append("\"IMSI\":\"").append(deviceInfo.getImsi()).append("\",");
        jsonBuilder.append("\"PHONE\":\"").append(deviceInfo.getPhone()).append("\",");

        String udid = deviceInfo.getUdid();
        // StringBuilder would append a null String as the text "null", so a null udid is sent as
        // "".
        if (udid == null) {
            udid = "";
        }
        jsonBuilder.append("\"UDID\":\"").append(udid).append("\",");
        // No trailing comma here, because the NETWORK_TYPE part below brings its own leading
        // comma.
        jsonBuilder.append("\"DEBUG\":\"").append(String.valueOf(debugEnabled)).append("\"");

        // Refresh the network type before reading it
        updateNetworkType();
        return jsonBuilder.toString() + ",\"NETWORK_TYPE\":\"" + deviceInfo.getPlatform()
                + "\"}";
    }

    private void updateNetworkType() {
        String network = SystemUtils.getActiveNetworkType(context);
        deviceInfo.setPlatform(network);
    }

    /**
     * Does nothing before init or for a null map.
     */
    private void setProperties(HashMap<String, String> p) {
        if (sharedPrefs == null || p == null) {
            return;
        }
        sharedPrefs.setProperties(p);
    }

    public String buildJsonWithUid(String identifier) {
        String json = buildDeviceJson();

        // For example, a result ending in "NETWORK_TYPE":"x"} with identifier "42" becomes one
        // ending in "NETWORK_TYPE":"x","UID":"42"}.
        return json.replace("}", ",\"UID\":\"" + identifier + "\"}");
    }

    public void setAccountTag(String tag) {
        this.accountTag = tag;
    }

    // 检查网络可用性
    public boolean isNetworkAvailable() {
        String network = SystemUtils.getActiveNetworkType(context);

        // Any network type other than "NO NETWORK" counts as available.
        return !network.equals("NO NETWORK");
    }

    public SuidStore getUserState() {
        return userState;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Persists an emptied user but keeps gzUid and resets the account type to "4399".
     */
    public void clearUserInfo() {
        UserInfo info = new UserInfo("", "", "", "", "", userInfo.getGzUid(), "", "", "", "",
                "4399");

        setUserInfo(info);
    }

    public String buildJsonWithCurrentUid() {
        String json = buildDeviceJson();

        // Same splice as buildJsonWithUid, using the uid of the current user.
        return json.replace("}", ",\"UID\":\"" + userInfo.getUid() + "\"}");
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAccountTag() {
        return accountTag;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Needs the client check to pass. While the stored suid is unused it is returned, even if
     * empty; once used, gzUid is returned if it is not null. Every other case gives "".
     */
    public String getLoginSuid() {
        if (gameInfo.hasGuangzhouClient()) {
            String suid = userState.getSuid();
            if (!userState.isSuidUsed()) {
                return suid;
            } else if (userInfo.getGzUid() != null) {
                return userInfo.getGzUid();
            }
        }

        return "";
    }

    /**
     * The object in memory is replaced at once; the ten fields are written under the same keys
     * that initUserInfo reads, and only once init has created the preferences.
     */
    public void setUserInfo(UserInfo info) {
        userInfo = info;

        HashMap<String, String> p = new HashMap<String, String>();
        p.put(USER_NAME, info.getName());
        p.put(USER_NICK, info.getNick());
        p.put(USER_UID, info.getUid());
        p.put(USER_SUID, info.getGzUid());
        p.put(USER_STATE, info.getState());
        p.put(USER_CODE, info.getCode());
        p.put(USER_BINDED_PHONE, info.getBindedPhone());
        p.put(USER_ACCESS_TOKEN, info.getAccessToken());
        p.put(USER_TYPE, info.getAccountType());
        p.put(GAME_SERVER_SERIAL, info.getServer());
        setProperties(p);
    }

    public void setReady(boolean flag) {
        this.ready = flag;
    }

    /**
     * An empty value counts as missing. For example, a preference "" and a file value "abc" give
     * "abc", and empty in both gives defaultValue.
     */
    public String get(String key, String defaultValue) {
        // Shared preferences first, then the property file
        String value = sharedPrefs.getProperty(key, null);
        if (StringUtils.isEmpty(value)) {
            value = deviceProps.getProperty(key, null);
        }

        return StringUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * The stores must exist before initUserInfo and initGameInfo call get, and userState before
     * loadTempUser reads it. Calling init again rebuilds every store and info object.
     */
    public void init(Context context) {
        this.context = context;
        // initialize properties
        final String name = OPENSDK_PREFERENCES_NAME;
        deviceProps = new PropertyUtils(context, name, DEVICE_PROPERTIES);
        sharedPrefs = new SharedPrefUtils(context, DEVICE_PROPERTIES);
        userState = new SuidStore();

        initUserInfo();
        loadTempUser();
        initDeviceInfo();
        initGameInfo();
    }

    /**
     * Writes only to the preferences; get checks them first, so this value wins over the property
     * file.
     */
    public void setProperty(String key, String value) {
        // Properties are always written to the shared preferences
        if (sharedPrefs != null) {
            sharedPrefs.setProperty(key, value);
        }
    }

    @Override
    public String toString() {
        // Needs init to have run, since it calls toString on all three info objects.
        StringBuilder report = new StringBuilder("Device: \n");
        return report.append(getDeviceInfo().toString()).append("\n").append(getGameInfo()
                .toString()).append("\n").append(getUserInfo().toString()).toString();
    }
}
