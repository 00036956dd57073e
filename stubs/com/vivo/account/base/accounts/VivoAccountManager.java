/*
 * Stand-in for the vivo account SDK (com.vivo.account.base), a vendor jar no registry serves: only
 * the members VivoSdkAdapter, VivoAccountListener and VivoActivty use. Keeps the registered
 * listeners for LoginActivity; role and play-time reports are dropped.
 */
package com.vivo.account.base.accounts;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VivoAccountManager {
    private static final VivoAccountManager INSTANCE = new VivoAccountManager();
    final List<OnVivoAccountChangedListener> listeners = new ArrayList<OnVivoAccountChangedListener>();

    public static VivoAccountManager getInstance(Context context) {
        return INSTANCE;
    }

    public void registeListener(OnVivoAccountChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void vivoAccountreportRoleInfo(String roleId, String roleLevel, String zoneId, String zoneName,
            Activity activity) { }

    public static void vivoAccountreportPlayTimeInfo(Activity activity) { }

    /** What LoginActivity reports: a signed-in account to every listener. */
    public static void notifyLogin(String name, String openId, String authToken) {
        for (OnVivoAccountChangedListener listener : new ArrayList<OnVivoAccountChangedListener>(INSTANCE.listeners)) {
            listener.onAccountLogin(name, openId, authToken);
        }
    }
}
