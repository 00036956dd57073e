package sms.purchasesdk.cartoon;

/**
 * The flow's status codes and the reason texts the result dialog shows for them.
 */
public class PurchaseCode {
    private static int statusCode = 1000;

    public static void setStatusCode(int code) {
        statusCode = code;
    }

    public static int getStatusCode() {
        return statusCode;
    }

    public static String getReason(int code) {
        switch (code) {
            case 1000:
                return "初始化成功";
            case 1001:
                return "订购成功";
            case 1101:
                return "缺少发送短信或读取手机状态的权限";
            case 1103:
                return "计费配置文件不存在";
            case 1104:
                return "需要发送注册短信";
            case 1110:
                return "初始化短信发送失败";
            case 1114:
                return "初始化短信发送超时";
            case 1200:
                return "计费配置文件读取失败";
            case 1201:
                return "用户取消支付";
            case 1202:
                return "鉴权成功";
            case 1204:
                return "计费配置文件校验失败";
            case 1209:
                return "没有找到该商品";
            case 1210:
                return "计费代码不存在";
            case 1213:
                return "订购短信发送失败";
            case 1214:
                return "订购短信已发出，请留意扣费短信";
            case 1900:
                return "没有找到对应的联通计费代码";
            case 2000:
                return "没有找到对应的电信计费代码";
            default:
                return "未知错误(" + code + ")";
        }
    }
}
