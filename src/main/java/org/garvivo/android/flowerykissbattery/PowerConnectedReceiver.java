/*
 * Starts the charging popup, BatteryChargeActivity, on every broadcast it gets; the intent's
 * action is not checked.
 */
package org.garvivo.android.flowerykissbattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.garvivo.android.flowerykissbattery.activity.BatteryChargeActivity;

/**
 * Opens the charging popup when the charger is plugged in.
 */
public class PowerConnectedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent popup = new Intent(context, BatteryChargeActivity.class);
        // A receiver's Context is not an Activity, and Android requires a new task for activities
        // started from such a Context.
        popup.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(popup);
    }
}
