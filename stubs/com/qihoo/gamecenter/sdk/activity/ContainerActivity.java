/*
 * Stand-in for the 360 game centre SDK's container activity, which is not available here; only its
 * class is named in intents.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
