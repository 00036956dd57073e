/* Stand-in for the UC game SDK (cn.uc.gamesdk), a vendor jar no registry serves: only the members UcSdkAdapter and its listeners call. */
package cn.uc.gamesdk.info;

public class OrderInfo {
    public String getOrderId() { return null; }
    public float getOrderAmount() { return 0; }
    public int getPayWay() { return 0; }
    public String getPayWayName() { return null; }
}
