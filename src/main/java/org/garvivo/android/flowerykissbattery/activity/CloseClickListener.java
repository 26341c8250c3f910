/*
 * Turns a click on any view it is set on into dismissOverlay on the FloatingTaskkillActivity it
 * holds; the overlay's back-button listener reuses it unchanged.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    private final FloatingTaskkillActivity activity;

    CloseClickListener(FloatingTaskkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissOverlay();
    }
}
