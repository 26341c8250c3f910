/*
 * Robolectric test of the full task-kill screen: creating it shows the first frame of one spinner
 * frame set, kills the other running package and shows the result text, then the shortcut button
 * broadcasts an install request for the overlay and the back button finishes the screen.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.garvivo.android.flowerykissbattery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskKillActivityTest {

    @Test
    public void screenAnimatesKillsInstallsTheShortcutAndGoesBack() {
        ActivityManager manager = FloatingTaskkillActivityTest.runApps(
                RuntimeEnvironment.getApplication().getPackageName(), "com.example.other");
        // Only create is run, yet the kill and its result are already checked, so both happen
        // during onCreate.
        ActivityController<TaskKillActivity> controller = Robolectric.buildActivity(TaskKillActivity.class).create();
        TaskKillActivity screen = controller.get();
        // Maps the spinner's drawable back to its resource name; any of the sets a to i may be
        // chosen, but it must be frame 01.
        String frame = screen.getResources().getResourceEntryName(
                shadowOf(((ImageView)screen.findViewById(R.id.ImageRotation)).getDrawable()).getCreatedFromResId());
        assertTrue(frame, frame.matches("img_saku_[a-i]_01"));

        assertEquals("com.example.other", shadowOf(manager).getBackgroundPackage());
        assertEquals(screen.getString(R.string.task_kill_end_for_m),
                ((TextView)screen.findViewById(R.id.TextResult)).getText().toString());

        controller.start().resume();
        screen.findViewById(R.id.ImageShortcut).performClick();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is the one the shortcut click made.
        Intent install = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(FloatingTaskkillActivity.class.getName(), shortcut.getComponent().getClassName());

        screen.findViewById(R.id.ImageBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
