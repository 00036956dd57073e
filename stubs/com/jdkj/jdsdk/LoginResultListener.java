/* Stand-in for the jdkj SDK's login listener (vendor jar, not served by any registry). */
package com.jdkj.jdsdk;

public interface LoginResultListener {
    void loginFail();
    void loginSuccess(String sid);
}
