/* Stand-in for the jdkj SDK's loading listener (vendor jar, not served by any registry). */
package com.jdkj.jdsdk;

public interface LoadingListener {
    void loadingFinsh();
}
