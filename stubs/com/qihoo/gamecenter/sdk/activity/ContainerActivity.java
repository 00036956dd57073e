/* Stand-in for the 360 game SDK's container activity (vendor jar); the project only names it in intents. */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
