package sms.purchasesdk.cartoon.order;

/**
 * The order the purchase dialog shows: the fee id, its session and the dialog's notice.
 */
public class OrderInfo {
    private String sessionKey;
    private boolean visible;
    private OrderSession session;
    private String channelCode;
    private String noticeText;
    private int version;
    private boolean enabled;

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public OrderSession getSession() {
        return session;
    }

    public void setSession(OrderSession session) {
        this.session = session;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public int getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
