/* Stand-in for the Pada SDK's login listener (vendor jar). */
package com.pada.gamesdk.sdkinterface;

public interface ILoginCallbackListener {
    void onPadaLoginFail(int errorCode);

    void onPadaLoginSuccess();
}
