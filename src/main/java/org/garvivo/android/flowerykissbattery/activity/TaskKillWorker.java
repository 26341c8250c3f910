/*
 * Callback for the full task-kill screen that turns the number of packages killed into the text of
 * its TextResult view.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.os.Build;
import android.widget.TextView;

import org.garvivo.android.flowerykissbattery.R;
import org.garvivo.android.flowerykissbattery.util.TaskKillUtils;

/**
 * Shows the result of the kill on the task-kill screen.
 */
class TaskKillWorker implements TaskKillUtils.Callback {

    private final TaskKillActivity activity;

    TaskKillWorker(TaskKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTasksKilled(int killedCount) {
        String message;
        // The same rule as the floating overlay's result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 || killedCount == 0) {
            message = activity.getString(R.string.task_kill_end_for_m);
        } else {
            message = String.format(activity.getString(R.string.task_kill_end), killedCount);
        }
        ((TextView)activity.findViewById(R.id.TextResult)).setText(message);
    }
}
