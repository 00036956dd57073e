/* Stand-in for the Mogoo SDK's init callback (vendor jar). */
package com.mogoo.appserver;

public interface MGCallbackListener {
    void callback(int errorcode, String message);
}
