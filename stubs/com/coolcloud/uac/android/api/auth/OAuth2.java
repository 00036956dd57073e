/* Stand-in for the Coolpad account SDK's OAuth2 listener type (vendor jar). */
package com.coolcloud.uac.android.api.auth;

import com.coolcloud.uac.android.api.ErrInfo;

public interface OAuth2 {
    interface OnAuthListener {
        void onCancel();

        void onDone(Object result);

        void onError(ErrInfo error);
    }
}
