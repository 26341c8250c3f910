/*
 * Robolectric tests that the launcher entry resolves to MainActivity, that a plain launch starts
 * nothing until the task-kill button is clicked, and that only the two task-kill actions open
 * TaskKillActivity at once.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.garvivo.android.flowerykissbattery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Pops the next started activity from the shadow's queue, so each call sees a new one, and
     * returns its class name or null.
     */
    private static String nextStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherOpensMainScreenWhoseEntryOpensTaskKill() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the manifest's MAIN/LAUNCHER entry for this package, checking it points at
        // MainActivity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        MainActivity main = open(launcher);
        assertNull(nextStarted(main));
        main.findViewById(R.id.ButtonTaskKill).performClick();
        assertEquals(TaskKillActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void onlyTaskKillActionsOpenTaskKill() {
        assertEquals(TaskKillActivity.class.getName(), nextStarted(open(new Intent("action_taskkill_battery_charge"))));
        assertEquals(TaskKillActivity.class.getName(), nextStarted(open(new Intent("action_taskkill_shortcut"))));
        // The settings action from the charging popup reaches MainActivity too but opens nothing
        // further.
        assertNull(nextStarted(open(new Intent("action_pref_battery_charge"))));
    }
}
