/*
 * Reads and writes the app's settings in the default SharedPreferences through one shared
 * instance; every getter falls back to 0 for a key never written, and setters store with apply,
 * which updates memory at once and writes to disk in the background.
 */
package org.garvivo.android.flowerykissbattery;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, read from and written to the default SharedPreferences of BatteryApplication.
 */
public class BatteryPreferences {

    private static final BatteryPreferences instance = new BatteryPreferences();

    public static BatteryPreferences getInstance() {
        return instance;
    }

    /**
     * Fetched on every call through BatteryApplication.getInstance, so it works only after the
     * application's onCreate has run.
     */
    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(BatteryApplication.getInstance());
    }

    public int getStarCount() {
        return preferences().getInt("star_count", 0);
    }

    public long getLastStarTime() {
        return preferences().getLong("last_star_time", 0);
    }

    public long getStarProgressTime() {
        return preferences().getLong("star_progress_time", 0);
    }

    public long getTaskKillTime() {
        return preferences().getLong("task_kill_time", 0);
    }

    public void setTaskKillTime(long time) {
        preferences().edit().putLong("task_kill_time", time).apply();
    }

    public void setPreviousTaskKillTime(long time) {
        preferences().edit().putLong("previous_task_kill_time", time).apply();
    }
}
