package org.garvivo.android.flowerykissbattery.activity;

import android.view.View;

class FloatingBackClickListener implements View.OnClickListener {

    private final FloatingTaskkillActivity activity;

    FloatingBackClickListener(FloatingTaskkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissOverlay();
    }
}
