/* Stand-in for the Mogoo SDK (com.mogoo), a vendor jar no registry serves: only the members MogooAdapter and its listeners call. */
package com.mogoo.common;

public class PaymentTO {
    public String uid;
    public String usn;
    public String gid;
    public String sid;
    public String eif;
    public String nickname;
    public String fixedmoney;
    public String paymoney;
}
