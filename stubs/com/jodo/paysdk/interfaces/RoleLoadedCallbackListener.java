/* Stand-in for the Jodo SDK's role report listener (vendor jar). */
package com.jodo.paysdk.interfaces;

public interface RoleLoadedCallbackListener {
    void onRoleLoadedFinished(int code, String msg);
}
