/* Stand-in for the Mogoo SDK (com.mogoo), a vendor jar no registry serves: only the members MogooAdapter and its listeners call. */
package com.mogoo.appserver;

public interface MGCallbackListener {
    void callback(int resultCode, String desc);
}
