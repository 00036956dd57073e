/* Stand-in for the linyou channel SDK's exit callback (vendor jar). */
package com.sandglass.game.interf;

public interface SGExitCallbackInf {
    void onExit();

    void onNo3rdExiterProvide();
}
