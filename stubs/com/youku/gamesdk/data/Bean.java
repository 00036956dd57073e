/* Stand-in for the Youku game SDK's result bean (vendor jar, not served by any registry). */
package com.youku.gamesdk.data;

public class Bean {
}
