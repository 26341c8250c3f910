/*
 * Robolectric tests of the charging popup: a power-connected broadcast starts it, the number of
 * visible stars follows the stored star count, last star time and progress, and each button starts
 * its screen or closes the popup, with two of them logging an analytics event.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.garvivo.android.flowerykissbattery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatteryChargeActivityTest {

    private static final long MINUTE = 60 * 1000L;

    private static BatteryChargeActivity open() {
        return Robolectric.buildActivity(BatteryChargeActivity.class).setup().get();
    }

    /**
     * Counts how many of the four star images are visible, from 0 to 4.
     */
    private static int stars(BatteryChargeActivity popup) {
        int count = 0;
        for (int id : new int[] {R.id.ImageStar1, R.id.ImageStar2, R.id.ImageStar3, R.id.ImageStar4}) {
            count += popup.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    /**
     * Stores the count, a last-star time minutesAgo before now and a progress in milliseconds,
     * with commit so the values are in place before the popup reads them.
     */
    private static BatteryChargeActivity openWith(int count, long minutesAgo, long progressMinutes) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("star_count", count)
                .putLong("last_star_time", System.currentTimeMillis() - minutesAgo * MINUTE)
                .putLong("star_progress_time", progressMinutes * MINUTE)
                .commit();
        return open();
    }

    @Test
    public void pluggingInTheChargerOpensThePopup() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Runs the queued broadcast so the receiver has started the popup before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BatteryChargeActivity.class.getName(), started.getComponent().getClassName());

        BatteryChargeActivity popup = Robolectric.buildActivity(BatteryChargeActivity.class, started).setup().get();
        assertNotNull(((ImageView)popup.findViewById(R.id.ImageIcon)).getDrawable());
        // Nothing stored: the time since the epoch has earned every star.
        assertEquals(4, stars(popup));
        assertTrue(((TextView)popup.findViewById(R.id.TextSuggest)).getText().length() > 0);
    }

    @Test
    public void starsComeFromStoredCountProgressAndTimeSinceLastStar() {
        BatteryChargeActivity none = openWith(0, 0, 0);
        assertEquals(0, stars(none));
        // With no star the task-kill suggestion is always the one shown.
        assertEquals(none.getString(R.string.charging_popup_suggest_taskkill),
                ((TextView)none.findViewById(R.id.TextSuggest)).getText().toString());
        // One stored star, four minutes since the last and two minutes of progress show two stars.
        assertEquals(2, stars(openWith(1, 4, 2)));
        // Count 4 shows four with no time passed, and count 3 reaches four too once 20 minutes
        // have passed since the last star, so elapsed time adds stars up to the four views.
        assertEquals(4, stars(openWith(4, 0, 0)));
        assertEquals(4, stars(openWith(3, 20, 0)));
    }

    /**
     * Clicks the view, requires the popup to be finishing, and returns the activity it started, or
     * null when none was.
     */
    private static Intent click(int id, BatteryChargeActivity popup) {
        popup.findViewById(id).performClick();
        assertTrue(popup.isFinishing());
        return shadowOf(popup).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreensSendTheirEventsAndClose() {
        // Gacha, task-kill and settings each open MainActivity with their own action; alarms opens
        // the clock app and close starts nothing.
        Intent gacha = click(R.id.LayoutGacha, open());
        assertEquals(MainActivity.class.getName(), gacha.getComponent().getClassName());
        assertEquals("action_gacha_battery_charge", gacha.getAction());
        assertEquals("action_taskkill_battery_charge", click(R.id.LayoutTaskkill, open()).getAction());
        assertEquals("action_pref_battery_charge", click(R.id.LayoutSetting, open()).getAction());
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, click(R.id.LayoutAlarm, open()).getAction());
        assertNull(click(R.id.ButtonClose, open()));

        // Tracker.send writes each hit to the log under the tag Tracker, which ShadowLog keeps, so
        // the two expected event labels are looked for in that text.
        String events = ShadowLog.getLogsForTag("Tracker").toString();
        assertTrue(events.contains("充電ポップアップ2_ガチャ"));
        assertTrue(events.contains("充電ポップアップ2_サクサク"));
    }
}
