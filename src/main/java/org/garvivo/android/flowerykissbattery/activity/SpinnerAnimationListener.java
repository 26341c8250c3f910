/*
 * Ties the end of an animation on the floating overlay to its showResult, so the result appears
 * only after the spinner finishes; start and repeat events are ignored.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.view.animation.Animation;

class SpinnerAnimationListener implements Animation.AnimationListener {

    private final FloatingTaskkillActivity activity;

    SpinnerAnimationListener(FloatingTaskkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.showResult();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
