/* Stand-in for the jdkj SDK's pay listener (vendor jar, not served by any registry). */
package com.jdkj.jdsdk;

public interface PayResultListener {
    void payFail();
    void paySuccess();
}
