/*
 * Robolectric tests of the floating overlay opened from the home-screen shortcut: where it places
 * its panel relative to the icon bounds it is given, the kill and the ten-minute wait between
 * kills, the result shown once the spinner ends, the fallback to the full task-kill screen when no
 * bounds come, and closing.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.garvivo.android.flowerykissbattery.R;
import org.garvivo.android.flowerykissbattery.util.Utils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingTaskkillActivityTest {

    /**
     * Runs create, start and resume but not visible, so the spinner has not ended and the result
     * is still hidden.
     */
    private static ActivityController<FloatingTaskkillActivity> start(Rect bounds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatingTaskkillActivity.class);
        // Source bounds give the rectangle the panel is placed against; null leaves them out.
        intent.setSourceBounds(bounds);
        return Robolectric.buildActivity(FloatingTaskkillActivity.class, intent).create().start().resume();
    }

    /** Opens the overlay and lets its spinner run to the end. */
    private static FloatingTaskkillActivity open(Rect bounds) {
        return start(bounds).visible().get();
    }

    private static String message(FloatingTaskkillActivity overlay) {
        return ((TextView)overlay.findViewById(R.id.TextMessage)).getText().toString();
    }

    /**
     * Fakes one running process per package, with pids 1, 2, and so on, each listing just its own
     * package; the returned manager's shadow remembers the last package passed to
     * killBackgroundProcesses.
     */
    static ActivityManager runApps(String... packages) {
        ActivityManager manager = (ActivityManager)RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo[] processes = new ActivityManager.RunningAppProcessInfo[packages.length];
        for (int i = 0; i < packages.length; i++) {
            processes[i] = new ActivityManager.RunningAppProcessInfo(packages[i], i + 1, new String[] {packages[i]});
        }
        shadowOf(manager).setProcesses(Arrays.asList(processes));
        return manager;
    }

    /**
     * Reads where the overlay put its panel, as "left,top" margins in pixels.
     */
    private static String placed(FloatingTaskkillActivity overlay) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                overlay.findViewById(R.id.LayoutSakusaku).getLayoutParams();
        return params.leftMargin + "," + params.topMargin;
    }

    @Test
    public void shortcutOpensOverlayAtItThatKillsAndShowsTheResult() {
        ActivityManager manager = runApps(RuntimeEnvironment.getApplication().getPackageName(), "com.example.other");
        ActivityController<FloatingTaskkillActivity> controller = start(new Rect(100, 200, 148, 248));
        FloatingTaskkillActivity overlay = controller.get();

        assertEquals(View.VISIBLE, overlay.findViewById(R.id.LayoutRoot).getVisibility());
        // Centred on the icon (160 px panel over a 48 px icon) and 25 dp above it.
        assertEquals(44 + "," + (200 - Utils.dpToPx(overlay, 25)), placed(overlay));
        // Only the other package is killed and counted; this app's own is skipped.
        assertEquals("com.example.other", shadowOf(manager).getBackgroundPackage());
        assertEquals(1, overlay.killedCount);
        assertEquals(View.GONE, overlay.findViewById(R.id.LayoutResult).getVisibility());

        // Making it visible lets the spinner end, which shows the result, and the stored kill time
        // is from just now.
        controller.visible();
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.LayoutResult).getVisibility());
        assertEquals(overlay.getString(R.string.task_kill_end_for_m), message(overlay));
        long killTime = PreferenceManager.getDefaultSharedPreferences(overlay).getLong("task_kill_time", 0);
        assertTrue(System.currentTimeMillis() - killTime < 60 * 1000);
    }

    @Test
    public void withinTenMinutesOfTheLastKillNothingIsKilled() {
        ActivityManager manager = runApps("com.example.other");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Nine minutes ago lies within the wait, so the kill is skipped, the already-killed
        // message shows and the stored time is left as it was.
        long last = System.currentTimeMillis() - 9 * 60 * 1000;
        preferences.edit().putLong("task_kill_time", last).commit();

        FloatingTaskkillActivity overlay = open(new Rect(100, 200, 148, 248));
        assertNull(shadowOf(manager).getBackgroundPackage());
        assertEquals(overlay.getString(R.string.aleady_task_killed), message(overlay));
        assertEquals(last, preferences.getLong("task_kill_time", 0));
    }

    @Test
    public void placingIsKeptOnTheScreen() {
        // An icon at x 300..340 and y 5..45 pushes the panel against the right edge, left = width
        // - 160, and lifts its top, 5 less 25 dp, up to 0.
        FloatingTaskkillActivity overlay = open(new Rect(300, 5, 340, 45));
        int width = Utils.getScreenWidth(overlay);
        int height = Utils.getScreenHeight(overlay);
        assertEquals((width - 160) + ",0", placed(overlay));

        // An icon past the left and bottom edges clamps left to 0 and the top to the screen height
        // less 120 px and 25 dp.
        overlay = open(new Rect(-50, height - 10, -10, height + 30));
        assertEquals("0," + (height - 120 - Utils.dpToPx(overlay, 25)), placed(overlay));
    }

    @Test
    public void withoutSourceBoundsTheTaskKillScreenOpens() {
        // Without bounds the overlay forwards to MainActivity with the shortcut action and
        // finishes itself.
        FloatingTaskkillActivity overlay = open(null);
        Intent next = shadowOf(overlay).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("action_taskkill_shortcut", next.getAction());
        assertTrue(overlay.isFinishing());
    }

    @Test
    public void closeAndBackCloseTheOverlay() {
        // A fresh overlay for each button, since a click finishes it; the root is hidden as well
        // as the activity finishing.
        for (int id : new int[] {R.id.ButtonClose, R.id.ImageBack}) {
            FloatingTaskkillActivity overlay = open(new Rect(100, 200, 148, 248));
            overlay.findViewById(id).performClick();
            assertTrue(overlay.isFinishing());
            assertEquals(View.GONE, overlay.findViewById(R.id.LayoutRoot).getVisibility());
        }
    }
}
