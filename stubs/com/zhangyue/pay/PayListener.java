/* Stand-in for the zhangyue channel SDK's pay listener (vendor jar). */
package com.zhangyue.pay;

public interface PayListener {
    void onPayError(int code, String msg);
}
