/*
 * Handles the task-kill screen's back button by pausing its GIF animation first and then finishing
 * the activity.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.view.View;

class TaskKillBackClickListener implements View.OnClickListener {

    private final TaskKillActivity activity;

    TaskKillBackClickListener(TaskKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pauseGif();
        activity.finish();
    }
}
