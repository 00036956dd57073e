/* Stand-in for the Kugou game SDK's exit listener (vendor jar, not served by any registry). */
package com.kugou.game.sdk.api.common;

public interface OnExitListener {
    void exitGame();
}
