package cn.m4399.operate.info;

import cn.m4399.operate.UpgradeInfo;
import cn.m4399.recharge.utils.common.FtnnRes;

import org.json.JSONObject;

/**
 * 检查更新的结果：code 为 UpgradeInfo.APK_CHECK_* 之一（网络错误为 17），message 为字符串资源名。
 */
public class UpdateResult {
	private int code;
	private String message;
	private GameUpgradeInfo data;

	public UpdateResult(int code, String stringResName) {
		this.code = code;
		this.message = stringResName;
	}

	/**
	 * The check-upgrade reply: code "100" with a result (the newer version) means an update, code
	 * "100" without one means none, any other code a failed check.
	 */
	public UpdateResult(String dir, JSONObject resp) {
		JSONObject result = resp.optJSONObject("result");
		if (!"100".equals(resp.optString("code"))) {
			code = UpgradeInfo.APK_CHECK_ERROR;
			message = "m4399_ope_update_result_check_error";
		} else if (result == null) {
			code = UpgradeInfo.APK_CHECK_NO_UPDATE;
			message = "m4399_ope_update_result_no_update";
		} else {
			code = UpgradeInfo.APK_CHECK_NEED_UPDATE;
			message = "m4399_ope_update_result_update_now";
			data = new GameUpgradeInfo(dir, result);
		}
	}

	public int getCode() {
		return code;
	}

	public GameUpgradeInfo getData() {
		return data;
	}

	public UpgradeInfo getUpgradeInfo() {
		String text = FtnnRes.RStringStr(message);
		if (data == null) {
			return new UpgradeInfo(code, text);
		}
		boolean patch = data.isPatchUpgrade();
		return new UpgradeInfo(code, text, data.getUpgradeType(), data.getVersion(),
				String.valueOf(data.getVersionCode()), data.getUpdateInfo(), data.getDate(),
				patch ? data.getPatchSize() : data.getSize(), data.getSize(), data.isCompel(),
				data.isHaveLocalApk());
	}

	@Override
	public String toString() {
		return "UpdateResult [code=" + code + ", message=" + message + ", data=" + data + "]";
	}
}
