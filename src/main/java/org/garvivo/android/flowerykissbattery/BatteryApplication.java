/*
 * Keeps the running Application in a static field so code without a Context can reach it, and
 * lazily makes one analytics Tracker through which sendEvent posts category-and-label events;
 * getInstance returns null until onCreate has run.
 */
package org.garvivo.android.flowerykissbattery;

import android.app.Application;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class BatteryApplication extends Application {

    private static BatteryApplication instance = null;

    private Tracker tracker = null;

    public static BatteryApplication getInstance() {
        return instance;
    }

    /**
     * Synchronized so that racing first calls still create a single Tracker.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    public void sendEvent(String category, String label) {
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setLabel(label)
                .build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
