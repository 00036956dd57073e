/* Stand-in for the Umipay SDK init listener. */
package net.umipay.android.interfaces;

public interface InitCallbackListener {
    void onSdkInitFinished(int result, String desc);
}
