/* Stand-in for the Jodo SDK's init listener (vendor jar). */
package com.jodo.paysdk.interfaces;

public interface InitCallbackListener {
    void onSdkInitFinished(int code, String msg);
}
