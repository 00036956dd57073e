/*
 * A FrameLayout that, when inflated with XML attributes, only logs "init" under the "sdk" tag.
 */
package com.welvaren.xutils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class PullView extends FrameLayout {

	public PullView(Context context, AttributeSet attrs) {
		super(context, attrs);
		logInit();
	}

	private void logInit() {
		Log.i("sdk", "init");
	}

}
