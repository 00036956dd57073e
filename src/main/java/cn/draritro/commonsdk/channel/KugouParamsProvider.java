/*
 * Supplies the Kugou platform with server, role and order values on demand. Until setServerInfo is
 * called, the order id, role name and extension1 are null and the server id is 1. Extension2 is
 * always the fixed string "extension2".
 */
package cn.draritro.commonsdk.channel;

import com.kugou.game.sdk.api.common.DynamicParamsProvider;

class KugouParamsProvider implements DynamicParamsProvider {

	final KugouSdkCore core;

	KugouParamsProvider(KugouSdkCore core) {
		this.core = core;
	}

	private int serverId =1;
	private String roleName;
	private String orderId;
	private String extension1;

	public void setServerInfo(String serverId,String roleName,String orderId,String extension1) {
		// Parsing happens first, so a null or non-numeric serverId throws NumberFormatException
		// and leaves all four fields unchanged.
		this.serverId = Integer.parseInt(serverId);
		this.roleName = roleName;
		this.orderId = orderId;
		this.extension1 = extension1;
	}

	/***
	 * 订单id
	 * @return order_id
	 */
	public String createNewOrderId() {
		// Returns the id stored by setServerInfo rather than generating one, so repeated calls
		// give the same id.
		return orderId;
	}

	/***
	 * 扩展参数1
	 * @return extension1
	 */
	public String getExtension1() {
		return extension1;
	}

	/***
	 * 扩展参数2
	 * @return extension2
	 */
	public String getExtension2() {
		return "extension2";
	}

	/***
	 * 角色名称/昵称
	 * @return 角色名/昵称
	 */
	public String getRoleName() {
		return roleName;
	}

	/***
	 * 区服Id
	 * @return serverId
	 */
	public int getServerId() {
		return serverId;
	}

}
