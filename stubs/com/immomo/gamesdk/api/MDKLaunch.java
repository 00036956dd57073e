/* Stand-in for the Momo SDK's launcher (vendor jar): an intent for its personal centre. */
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.content.Intent;

public class MDKLaunch {

    public Intent getPersionalCenterActivityIntet(Activity activity) {
        return new Intent("com.immomo.gamesdk.PERSONAL_CENTER");
    }
}
