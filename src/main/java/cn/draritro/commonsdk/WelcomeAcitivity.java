/*
 * Launch screen that does one of three things, depending on the platform channel id and a logo
 * setting. It plays the YayaWan animation, fades in a splash image chosen by orientation, or goes
 * straight on. goToMain starts the activity whose intent action equals the package name and then
 * finishes this one. When no matching splash drawable is found, goToMain is called at once.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.yayawan.sdk.main.YayaWan;

public class WelcomeAcitivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.log(" WelcomeAcitivity oncreate");
		// channel 26 shows the Yayawan start animation
		if(PhoneInfoUtil.getplatformChanleId(this)==26){
			try {
				YayaWan.animation(this, new WelcomeAnimationCallback(this));
			} catch (Exception e) {
			}
		} else {
			boolean hasLogo = PhoneInfoUtil.getHasLogo(this);
			LogUtil.log("hasLogo: "+hasLogo);
			if (hasLogo) {
				// Fades from 30% to full opacity over 1500 ms; the listener is attached before
				// showSplashImage, so it is in place when the layout starts the fade.
				fadeAnimation = new AlphaAnimation(0.3f, 1.0f);
				fadeAnimation.setDuration(1500);
				fadeAnimation.setAnimationListener(new WelcomeAnimationListener(this));
				showSplashImage();
			} else {
				goToMain();
			}
		}
	}

	private void showSplashImage() {
		// Stays 0 for square or undefined orientation, and getIdentifier also returns 0 for a
		// missing drawable; both cases fall back to goToMain.
		int layoutId = 0;
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutId = getResources().getIdentifier("kkk_welecome_land",
					"drawable", getPackageName());
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			layoutId = getResources().getIdentifier("kkk_welecome", "drawable",
					getPackageName());
		}
		if (layoutId == 0) {
			goToMain();
		} else {
			LinearLayout ll = new LinearLayout(this);
			ll.setBackgroundResource(layoutId);
			ll.setAnimation(fadeAnimation);
			setContentView(ll);
		}
	}

	private Animation fadeAnimation;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void goToMain() {
		startActivity(new Intent(getPackageName()));
		finish();
	}

}
