package cn.m4399.operate.config;

import android.util.SparseArray;

import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * Maps integer result codes to localized strings, resolved once through FtnnRes when the class
 * first loads. Callers look up a code with messages.get(code), which yields null for any code not
 * put here. Because the strings are resolved at class initialization, the resources they name must
 * be available when this class is first referenced.
 */
public class ResultMessages {

	/**
	 * Public, static and mutable, so any code can read or add entries.
	 */
	public static SparseArray<String> messages = new SparseArray<String>();

	static{
		// 网络问题
		messages.put(-2, FtnnRes.RStringStr("m4399_ope_no_network"));
		// 状态码详情
		messages.put(16, FtnnRes.RStringStr("m4399_ope_login_success"));
		messages.put(25, FtnnRes.RStringStr("m4399_ope_login_failed_error_known"));
		messages.put(17, FtnnRes.RStringStr("m4399_ope_sdk_login_failed_unable_access_oauth2"));
		messages.put(19, FtnnRes.RStringStr("m4399_ope_login_error_key"));
		messages.put(20, FtnnRes.RStringStr("m4399_ope_login_already_login"));
		messages.put(21, FtnnRes.RStringStr("m4399_ope_checking_error_not_inited"));
		messages.put(18, FtnnRes.RStringStr("m4399_ope_login_failed_user_cancelled"));
		// The logout strings use keys 32, 33 and 35, while key 2, which sits outside that range,
		// is also paired with a logout resource.
		messages.put(32, FtnnRes.RStringStr("m4399_ope_logout_success"));
		messages.put(33, FtnnRes.RStringStr("m4399_ope_logout_failed_repeated"));
		messages.put(2, FtnnRes.RStringStr("m4399_ope_logout_failed_not_logging"));
		messages.put(35, FtnnRes.RStringStr("m4399_ope_logout_failed_error_unknown"));
		// Keys 48 to 54 map to update-check outcome strings.
		messages.put(48,FtnnRes.RStringStr("m4399_ope_sdk_update_success"));
		messages.put(49,FtnnRes.RStringStr("m4399_ope_update_result_no_update"));
		messages.put(50,FtnnRes.RStringStr("m4399_ope_update_result_user_canclled"));
		messages.put(51,FtnnRes.RStringStr("m4399_ope_update_result_update_now"));
		messages.put(52,FtnnRes.RStringStr("m4399_ope_update_result_download_success"));
		messages.put(53,FtnnRes.RStringStr("m4399_ope_update_result_check_error"));
		messages.put(54,FtnnRes.RStringStr("m4399_ope_update_result_download_error"));
		// Keys 66 and 69 map to payment-failure strings.
		messages.put(66, FtnnRes.RStringStr("m4399_ope_pay_failed_init_error"));
		messages.put(69, FtnnRes.RStringStr("m4399_ope_pay_failed_fetch_token"));
	}

}
