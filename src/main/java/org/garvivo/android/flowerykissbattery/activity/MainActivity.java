/*
 * Shows the main screen, whose task-kill button plays the click sound and opens TaskKillActivity;
 * when started with either task-kill action, it opens that screen at once on top of itself.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.garvivo.android.flowerykissbattery.R;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private void openTaskKill() {
        startActivity(new Intent(this, TaskKillActivity.class));
    }

    @Override
    public void onClick(View v) {
        playClickSound();
        openTaskKill();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.ButtonTaskKill).setOnClickListener(this);

        // The charging popup and the floating overlay's shortcut come here for the full task-kill
        // screen.
        String action = getIntent().getAction();
        // The literals come first so a launch with no action, where getAction returns null, simply
        // skips this.
        if ("action_taskkill_battery_charge".equals(action) || "action_taskkill_shortcut".equals(action)) {
            openTaskKill();
        }
    }
}
