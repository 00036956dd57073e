package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录结果：进程内只有一份，渠道填好后以 JSON 文本交给游戏的 loginOnFinish。
 */
public class CommonBackLoginInfo {

    private static CommonBackLoginInfo instance;

    public String userId;
    public String userName;
    public String timestamp;
    public int statusCode;
    public boolean isChangeUser;

    public static synchronized CommonBackLoginInfo getInstance() {
        if (instance == null) {
            instance = new CommonBackLoginInfo();
        }
        return instance;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId == null ? "" : userId);
            json.put("userName", userName == null ? "" : userName);
            json.put("timestamp", timestamp == null ? "" : timestamp);
            json.put("statusCode", statusCode);
            json.put("isChangeUser", isChangeUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
