package org.garvivo.android.flowerykissbattery.activity;

/**
 * The overlay's back button closes it, as its close button does.
 */
class FloatingBackClickListener extends CloseClickListener {

    /**
     * Adds nothing, so changes to CloseClickListener change the back button too.
     */
    FloatingBackClickListener(FloatingTaskkillActivity activity) {
        super(activity);
    }
}
