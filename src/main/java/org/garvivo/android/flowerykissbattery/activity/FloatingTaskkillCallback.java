/*
 * Takes the kill count from TaskKillUtils and only stores it on the overlay's killedCount field,
 * unlike TaskKillWorker, which writes its result to the screen.
 */
package org.garvivo.android.flowerykissbattery.activity;

import org.garvivo.android.flowerykissbattery.util.TaskKillUtils;

class FloatingTaskkillCallback implements TaskKillUtils.Callback {

    private final FloatingTaskkillActivity activity;

    FloatingTaskkillCallback(FloatingTaskkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTasksKilled(int killedCount) {
        activity.killedCount = killedCount;
    }
}
