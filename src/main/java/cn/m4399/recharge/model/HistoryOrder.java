/*
 * Holds one order record as strings plus an OrderState, stamped either with the current time or
 * with a supplied time. toArray flattens it to an array in field order.
 */
package cn.m4399.recharge.model;

public final class HistoryOrder {
    private String uid;
    private String uname;
    private String gname;
    private String gunion;
    private String server;
    private String ctype;
    private String mark;
    private String money;
    private String subject;
    private String ptime;
    private String porder;
    private OrderState state;
    
    /**
     * Leaves every field null, including state.
     */
    public HistoryOrder() {
        
    }
    
    public HistoryOrder(String uid, String uname, String gname, String gunion, String server,
            String ctype, String mark, String money, String subject, String porder, int state) {
        super();
        this.uid = uid;
        this.uname = uname;
        this.gname = gname;
        this.gunion = gunion;
        this.server = server;
        this.ctype = ctype;
        this.mark = mark;
        this.money = money;
        this.subject = subject;
        // The default ptime is the current epoch milliseconds rendered as a decimal string by
        // String.valueOf.
        this.ptime = String.valueOf(System.currentTimeMillis());
        this.porder = porder;
        // The int state is mapped through OrderState.fromId; toArray turns it back into an id with
        // getId.
        this.state = OrderState.fromId(state);
    }
    
    public HistoryOrder(String uid, String uname, String gname, String gunion,
            String server, String ctype, String mark, String money, String subject, 
            String ptime, String porder, int state) {
        // The delegated constructor first stamps the current time, and the next line overwrites it
        // with the supplied ptime, even when that is null.
        this(uid, uname, gname, gunion, server, ctype, mark, money, subject, porder, state);
        this.ptime = ptime;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Sequence: Sorted by the sequence of definition.<br>
     */
    public Object[] toArray() {
        // The order follows the field declarations, giving 12 entries with the state id last. An
        // object built with the no-arg constructor has a null state, so this line throws
        // NullPointerException for it.
        Object[] values = {uid, uname, gname, gunion, server, ctype, mark, money, subject, ptime,
                porder, state.getId()};
        return values;
    }

    @Override
    public String toString() {
        return "HistoryOrder [uid=" + uid + ", uname=" + uname + ", gname=" + gname + ", gunion="
                + gunion + ", server=" + server + ", ctype=" + ctype + ", mark=" + mark + ", money="
                + money + ", subject=" + subject + ", ptime=" + ptime + ", porder=" + porder
                + ", state=" + state + "]";
    }

    public String getPtime() {
        return ptime;
    }

    public String getPorder() {
        return porder;
    }

    public OrderState getState() {
        return state;
    }
}
