/*
 * Animation listener that sends WelcomeAcitivity on to goToMain once the animation ends; start and
 * repeat events are ignored.
 */
package cn.draritro.commonsdk;

import android.view.animation.Animation;

class WelcomeAnimationListener implements Animation.AnimationListener {
    final WelcomeAcitivity welcomeActivity;

    WelcomeAnimationListener(WelcomeAcitivity act) {
        this.welcomeActivity = act;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.welcomeActivity.goToMain();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
