/*
 * Public string fields with no methods; each stays null until a caller assigns it.
 */
package cn.draritro.commonsdk.entry;

public class QQuserInfo {
	
	public String openid;    // 用户唯一标识
	public String accessToken;   // 接口调用令牌
	public String payToken;      // 支付令牌
	public String pf;       	 // 支付相关字段
	public String pkey;
	public String uid;
}
