/*
 * Stand-in for the ad network's banner, which is not rebuilt here: like a network's test mode, it
 * shows a plain placeholder ad.
 */
package org.garvivo.android.flowerykissbattery.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdBanner {

    private final Activity activity;
    private TextView adView = null;

    public AdBanner(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        adView = new TextView(activity);
        adView.setText("広告 (AD)");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setMinHeight(Math.round(50 * activity.getResources().getDisplayMetrics().density));
    }

    public void attach(LinearLayout container) {
        container.addView(adView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
