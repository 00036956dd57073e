/*
 * Holds the int codes passed back for init, login, logout, relogin and charge outcomes.
 */
package cn.draritro.commonsdk.entry;

/**
 * 初始化,充值,登陆状态码
 * 
 */
public class CommonsdkState {
	/**初始化状态*/
	public static final int INIT_SUCCESS = 0;
	/**
	 * Values repeat across groups: 0 is success for every group, so a code means something only
	 * beside the operation that produced it.
	 */
	public static final int INIT_SUCCESS_LOGIN = 1;
	public static final int INIT_FAIL = -1;
	/**
	 * SDK没有安装
	 */
	public static final int SDK_NOINSTALL = -2;

	/**
	 * 登陆
	 */
	public static final int LOGIN_SUCCESS = 0;
	/**
	 * 确认登陆
	 */
	public static final int LOGIN_SUCCESS_COMFIRE = 1;
	/**
	 * 取消登陆
	 */
	public static final int LOGIN_CANCEL = 2;
	public static final int LOGIN_FIAL = -1;
	/**
	 * 注销
	 */
	public static final int LGOINOUT_SUCECSS = 0;

	/**
	 * 重登陆
	 */
	public static final int RELOGIN_PASSWORD_CHANGE = 3;
	public static final int RELOGIN_LOGIN_SUCECSS = 4;
	/**
	 * Relogin failure is 1, unlike LOGIN_FIAL and INIT_FAIL at -1.
	 */
	public static final int RELOGIN_LOGIN_FIAL = 1;
	public static final int RELOGIN_SUCECSS = 0;

	/**
	 * 充值
	 */
	public static final int CHARGE_SUCECSS = 0;// 充值成功
	public static final int CHARGE_FAIL = -1; // 充值失败

}
