/*
 * Broadcasts the launcher's install-shortcut request for a home-screen icon that opens
 * FloatingTaskkillActivity, labelled and drawn from this app's resources.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.content.Intent;
import android.view.View;

import org.garvivo.android.flowerykissbattery.R;

/**
 * Puts a shortcut to the floating task-kill overlay on the home screen.
 */
class TaskKillShortcutClickListener implements View.OnClickListener {

    private final TaskKillActivity activity;

    TaskKillShortcutClickListener(TaskKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent shortcut = new Intent(activity, FloatingTaskkillActivity.class);
        shortcut.setAction(Intent.ACTION_MAIN);

        // A broadcast returns no result, so whether a shortcut appears depends on a launcher
        // listening for this action.
        Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
        install.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.shortcut_name));
        // Passed as a resource reference of this package, for the launcher to load itself.
        install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity, R.drawable.ic_shortcut));
        activity.sendBroadcast(install);
    }
}
