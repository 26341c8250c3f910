/*
 * Gathers every package of every running process the ActivityManager reports, drops this app's
 * own, asks the system to kill each remaining package's background processes, and then tells the
 * callback how many it asked for, on the calling thread before returning.
 */
package org.garvivo.android.flowerykissbattery.util;

import android.app.ActivityManager;
import android.content.Context;

import org.garvivo.android.flowerykissbattery.BatteryApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskKillUtils {

    /**
     * Told how many packages the kill reached.
     */
    public interface Callback {
        void onTasksKilled(int killedCount);
    }

    /**
     * Kills the background processes of every running app but this one.
     */
    public static void killTasks(Callback callback) {
        Context context = BatteryApplication.getInstance();
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        // A set, since one package can run several processes; each package is killed and counted
        // once.
        Set<String> packages = new HashSet<>();
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                for (String packageName : process.pkgList) {
                    packages.add(packageName);
                }
            }
        }
        // Removed after collecting so the app never kills itself; removing a name that is absent
        // changes nothing.
        packages.remove(context.getPackageName());

        for (String packageName : packages) {
            manager.killBackgroundProcesses(packageName);
        }
        callback.onTasksKilled(packages.size());
    }
}
