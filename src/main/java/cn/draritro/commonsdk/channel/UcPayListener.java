/*
 * Logs every payment result code. On code 0 it reads the order's id, amount, pay way and pay way
 * name and prints them to standard output. Code 0 reports paid (0), any other code unfinished (-2).
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkCallbackUtil;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

class UcPayListener implements UCCallbackListener {
	
	final UcSdkAdapter owner;
	
	UcPayListener(UcSdkAdapter adapter) {
		this.owner = adapter;
	}
	
	public void onPayResult(int code, OrderInfo order) {
		LogUtil.log("pay"+code);
	        switch (code) {
	        // 支付成功
	        case 0:
	        	String orderId = order.getOrderId();           // 充值流水号
	            float orderAmount = order.getOrderAmount();    //订单总金额
	            int payWay = order.getPayWay();                //充值方式
	            String payWayName = order.getPayWayName();     //充值方式名称
				System.out.print(orderId + "," + orderAmount + "," + payWay + ","+ payWayName);
	            break;
	        }
		SdkCallbackUtil.chargeResult(owner.getCallBack(), code == 0 ? 0 : -2);
	}
	@Override
	public void callback(int code, Object msg) {
		// The message must be an OrderInfo, and it must be non-null when code is 0, because
		// onPayResult reads its fields.
		onPayResult(code, (OrderInfo) msg);
	}

}
