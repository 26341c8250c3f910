/*
 * Static helpers: a random index that avoids one value, opening the clock app's alarm list,
 * dp-to-pixel conversion, and the screen size in pixels.
 */
package org.garvivo.android.flowerykissbattery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

import java.util.Random;

public class Utils {

    private static final Random RANDOM = new Random();

    /**
     * Returns a value in 0..bound-1 other than except; pass -1 to allow every value.
     */
    public static int random(int bound, int except) {
        // Redraws until the value differs from except: bound must be positive, and at least 2 when
        // except lies in 0..bound-1, or the loop never ends; bound 3, except 1 gives 0 or 2.
        int value;
        do {
            value = RANDOM.nextInt(bound);
        } while (value == except);
        return value;
    }

    /**
     * Opens the alarms of the clock app.
     */
    public static void openAlarm(Activity activity) {
        activity.startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 25 dp at density 1.5 is 37.5, giving 38.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
