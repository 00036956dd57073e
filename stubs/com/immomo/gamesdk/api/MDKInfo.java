/* Stand-in for the Momo SDK's user info (vendor jar): the signed-in user, or an error. */
package com.immomo.gamesdk.api;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.exception.MDKException;

public class MDKInfo {

    public MDKPersional getPersonalInfo() throws MDKException {
        if (MDKMomo.userId == null) {
            throw new MDKException("not logged in");
        }
        return new MDKPersional(MDKMomo.userId);
    }
}
