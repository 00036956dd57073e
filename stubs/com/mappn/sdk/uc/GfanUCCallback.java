/* Stand-in for the Gfan (mappn) login callback (vendor jar). */
package com.mappn.sdk.uc;

public interface GfanUCCallback {
    void onError(int err);

    void onSuccess(User user, int status);
}
