/*
 * Shows a small floating panel anchored to the source bounds of the launching intent, spins a
 * wheel and reports a task kill result. onCreate places the panel with showAtSource and starts a
 * kill through startKillIfDue only if the last recorded kill is over ten minutes old. It then
 * attaches the ad banner and starts the spinner. showResult reads killRequested and killedCount to
 * choose the message, and after a requested kill it stores the kill times that the next ten-minute
 * check reads. Any pause closes the panel.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.garvivo.android.flowerykissbattery.BatteryApplication;
import org.garvivo.android.flowerykissbattery.BatteryPreferences;
import org.garvivo.android.flowerykissbattery.Constants;
import org.garvivo.android.flowerykissbattery.R;
import org.garvivo.android.flowerykissbattery.ad.AdBanner;
import org.garvivo.android.flowerykissbattery.util.TaskKillUtils;
import org.garvivo.android.flowerykissbattery.util.Utils;

public class FloatingTaskkillActivity extends Activity {

    /**
     * This stays null until showAtSource runs, which is why dismissOverlay and onBackPressed check
     * it first.
     */
    private View layoutRoot = null;
    /**
     * showResult reads this to build the count message. This class never assigns it, so it stays 0
     * unless changed through package access.
     */
    int killedCount = 0;
    /**
     * Only startKillIfDue sets this flag. It decides whether showResult reports a kill and updates
     * the stored times, or shows the already-done message.
     */
    private boolean killRequested = false;

    /**
     * Hides the root and passes 0, 0 to overridePendingTransition so the panel vanishes without an
     * exit animation. onPause calls this, so losing the foreground closes the overlay.
     */
    final void dismissOverlay() {
        if (layoutRoot != null) {
            layoutRoot.setVisibility(View.GONE);
        }
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    private void positionLayout(Rect rect) {
        RelativeLayout layoutSakusaku = findViewById(R.id.LayoutSakusaku);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_floating_back);

        // The panel takes the ic_floating_back drawable's size, is centred over the source rect
        // and sits 25 dp above its top. Example: left 100, rect width 200 and drawable width 300
        // give x = 50; on a 320 px screen 350 > 320, so x becomes 20.
        final int OFFSET_Y = Utils.dpToPx(getApplicationContext(), 25);

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        int x = rect.left + (rect.width() - width) / 2;
        int y = rect.top - OFFSET_Y;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        int maxWidth = Utils.getScreenWidth(this);
        if (x + width > maxWidth) {
            x = maxWidth - width;
        } else if (x < 0) {
            x = 0;
        }

        int maxHeight = Utils.getScreenHeight(this);
        // This check also reserves OFFSET_Y, so a clamped panel keeps that gap above the bottom
        // edge.
        if (y + height + OFFSET_Y > maxHeight) {
            y = maxHeight - height - OFFSET_Y;
        } else if (y < 0) {
            y = 0;
        }

        params.setMargins(x, y, 0, 0);
        layoutSakusaku.setLayoutParams(params);
    }

    private void openShortcutAndFinish() {
        Intent i =  new Intent(this, MainActivity.class);
        i.setAction("action_taskkill_shortcut");
        // If MainActivity is already in the task, CLEAR_TOP closes the activities above it and
        // brings it forward instead of stacking a new copy.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(i);
        finish();
    }

    private void loadAdBanner() {

        LinearLayout adContainer = findViewById(R.id.ad_container);

        AdBanner banner = new AdBanner(this);
        banner.init();
        banner.attach(adContainer);
    }

    final void showResult() {
        int stampIndex = Utils.random(Constants.STAMP_IMAGES.length, -1);
        ImageView imageStamp = findViewById(R.id.ImageStamp);
        imageStamp.setImageResource(Constants.STAMP_IMAGES[stampIndex]);

        String taskkillMessage = null;

        if (killRequested) {

            // On API 22 and later, or when nothing was counted, a fixed message replaces the
            // formatted count.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 || killedCount == 0) {
               taskkillMessage = getString(R.string.task_kill_end_for_m);
            } else {
                taskkillMessage = String.format(getString(R.string.task_kill_end), killedCount);
            }
            long currentTime = System.currentTimeMillis();
            // The old kill time moves to the previous slot before the new time is stored, so the
            // last two kill times are both kept.
            long last = BatteryPreferences.getInstance().getTaskKillTime();
            BatteryPreferences.getInstance().setPreviousTaskKillTime(last);
            BatteryPreferences.getInstance().setTaskKillTime(currentTime);

        } else {
            taskkillMessage = getString(R.string.aleady_task_killed);
        }

        TextView textMessage = findViewById(R.id.TextMessage);
        textMessage.setText(taskkillMessage);

        findViewById(R.id.ButtonClose).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.ImageBack).setOnClickListener(new FloatingBackClickListener(this));
        findViewById(R.id.LayoutSakusaku).setVisibility(View.GONE);
        findViewById(R.id.LayoutResult).setVisibility(View.VISIBLE);
    }

    private void showAtSource() {
        setContentView(R.layout.activity_floating_taskkill);
        overridePendingTransition(0, 0);

        layoutRoot = findViewById(R.id.LayoutRoot);

        Intent intent = getIntent();
        // Without an intent or its source bounds the panel has no anchor, so MainActivity's task
        // kill screen opens instead.
        if (intent == null) {
            openShortcutAndFinish();
            return;
        }

        Rect rect = intent.getSourceBounds();
        if (rect == null) {
            openShortcutAndFinish();
            return;
        }

        positionLayout(rect);

        layoutRoot.setVisibility(View.VISIBLE);
    }

    private void startSpinner() {
        final View viewSpiner = findViewById(R.id.ViewSpiner);

        View parent = (View)viewSpiner.getParent();
        parent.measure(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // A pivot at half the measured size makes the view turn around its centre. Measuring the
        // parent first provides these sizes before layout has happened.
        int pivotX = viewSpiner.getMeasuredWidth() / 2;
        int pivotY = viewSpiner.getMeasuredHeight() / 2;

        // The view turns 13 full times (4680 degrees) in 3200 ms, easing in and out.
        // SpinnerAnimationListener handles the end of the animation.
        Animation animation = new RotateAnimation(0, 13 * 360,
                pivotX,
                pivotY);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(0);
        animation.setDuration(3200);

        animation.setAnimationListener(new SpinnerAnimationListener(this));

        viewSpiner.clearAnimation();
        viewSpiner.startAnimation(animation);
    }

    private void startKillIfDue() {
        long last = BatteryPreferences.getInstance().getTaskKillTime();
        long current = System.currentTimeMillis();
        long killInterval = 10 * 60 * 1000; // 10分

        // Example: a kill 11 minutes ago gives 660000 ms, which is above 600000, so a new kill
        // starts. At 9 minutes nothing starts and killRequested stays false.
        if (Math.abs(current - last) > killInterval) {
            killRequested = true;
            TaskKillUtils.killTasks(new FloatingTaskkillCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        if (layoutRoot != null) {
            layoutRoot.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps after showAtSource run even if it has already called finish. startKillIfDue
        // sets killRequested before the spinner starts.
        showAtSource();
        startKillIfDue();
        loadAdBanner();
        startSpinner();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        dismissOverlay();
        super.onPause();
    }

    @Override
    protected void onStart() {
        BatteryApplication application = (BatteryApplication) getApplication();
        Tracker tracker = application.getTracker();
        tracker.setScreenName(FloatingTaskkillActivity.class.getSimpleName());
        tracker.send(new HitBuilders.AppViewBuilder().build());
        super.onStart();
    }
}
