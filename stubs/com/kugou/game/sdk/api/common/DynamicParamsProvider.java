/* Stand-in for the Kugou game SDK's order parameter provider (vendor jar, not served by any registry). */
package com.kugou.game.sdk.api.common;

public interface DynamicParamsProvider {
    String createNewOrderId();

    String getExtension1();

    String getExtension2();

    String getRoleName();

    int getServerId();
}
