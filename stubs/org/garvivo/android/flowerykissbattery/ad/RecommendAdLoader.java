/*
 * Stand-in for the ad network's recommended-app loader, which is not rebuilt here: like a
 * network's test mode, it shows a placeholder icon and a label saying it is an ad.
 */
package org.garvivo.android.flowerykissbattery.ad;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

public class RecommendAdLoader {

    public void load(Activity activity, ImageView icon, TextView label) {
        icon.setImageDrawable(new ColorDrawable(0xFF607D8B));
        label.setText("広告 (AD)");
    }
}
