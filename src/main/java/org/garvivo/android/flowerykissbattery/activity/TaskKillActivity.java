/*
 * Runs a task kill while showing an ad banner and a character animation picked at random from nine
 * eight-frame rows. onCreate sets the layout and animation, attaches the banner, then passes a
 * TaskKillWorker to TaskKillUtils.killTasks. The shortcut and back images get their own listeners.
 * The animation stops in onPause and restarts in onResume. pauseGif is package-visible, so other
 * classes in the package can also stop it.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import org.garvivo.android.flowerykissbattery.R;
import org.garvivo.android.flowerykissbattery.ad.AdBanner;
import org.garvivo.android.flowerykissbattery.util.TaskKillUtils;
import org.garvivo.android.flowerykissbattery.util.Utils;
import org.garvivo.android.flowerykissbattery.view.ArtsGifImageView;

public class TaskKillActivity extends BaseActivity {

    /**
     * Every row must have exactly as many frames as frameDurations has entries (8), because each
     * row is paired with that array in loadFrames.
     */
    private static final int[][] characterFrames = {
            {
                    R.drawable.img_saku_a_01,
                    R.drawable.img_saku_a_02,
                    R.drawable.img_saku_a_03,
                    R.drawable.img_saku_a_04,
                    R.drawable.img_saku_a_05,
                    R.drawable.img_saku_a_06,
                    R.drawable.img_saku_a_07,
                    R.drawable.img_saku_a_08
            },
            {
                    R.drawable.img_saku_b_01,
                    R.drawable.img_saku_b_02,
                    R.drawable.img_saku_b_03,
                    R.drawable.img_saku_b_04,
                    R.drawable.img_saku_b_05,
                    R.drawable.img_saku_b_06,
                    R.drawable.img_saku_b_07,
                    R.drawable.img_saku_b_08
            },
            {
                    R.drawable.img_saku_c_01,
                    R.drawable.img_saku_c_02,
                    R.drawable.img_saku_c_03,
                    R.drawable.img_saku_c_04,
                    R.drawable.img_saku_c_05,
                    R.drawable.img_saku_c_06,
                    R.drawable.img_saku_c_07,
                    R.drawable.img_saku_c_08
            },
            {
                    R.drawable.img_saku_d_01,
                    R.drawable.img_saku_d_02,
                    R.drawable.img_saku_d_03,
                    R.drawable.img_saku_d_04,
                    R.drawable.img_saku_d_05,
                    R.drawable.img_saku_d_06,
                    R.drawable.img_saku_d_07,
                    R.drawable.img_saku_d_08
            },
            {
                    R.drawable.img_saku_e_01,
                    R.drawable.img_saku_e_02,
                    R.drawable.img_saku_e_03,
                    R.drawable.img_saku_e_04,
                    R.drawable.img_saku_e_05,
                    R.drawable.img_saku_e_06,
                    R.drawable.img_saku_e_07,
                    R.drawable.img_saku_e_08
            },
            {
                    R.drawable.img_saku_f_01,
                    R.drawable.img_saku_f_02,
                    R.drawable.img_saku_f_03,
                    R.drawable.img_saku_f_04,
                    R.drawable.img_saku_f_05,
                    R.drawable.img_saku_f_06,
                    R.drawable.img_saku_f_07,
                    R.drawable.img_saku_f_08
            },
            {
                    R.drawable.img_saku_g_01,
                    R.drawable.img_saku_g_02,
                    R.drawable.img_saku_g_03,
                    R.drawable.img_saku_g_04,
                    R.drawable.img_saku_g_05,
                    R.drawable.img_saku_g_06,
                    R.drawable.img_saku_g_07,
                    R.drawable.img_saku_g_08
            },
            {
                    R.drawable.img_saku_h_01,
                    R.drawable.img_saku_h_02,
                    R.drawable.img_saku_h_03,
                    R.drawable.img_saku_h_04,
                    R.drawable.img_saku_h_05,
                    R.drawable.img_saku_h_06,
                    R.drawable.img_saku_h_07,
                    R.drawable.img_saku_h_08
            },
            {
                    R.drawable.img_saku_i_01,
                    R.drawable.img_saku_i_02,
                    R.drawable.img_saku_i_03,
                    R.drawable.img_saku_i_04,
                    R.drawable.img_saku_i_05,
                    R.drawable.img_saku_i_06,
                    R.drawable.img_saku_i_07,
                    R.drawable.img_saku_i_08
            },
    };

    /**
     * These eight entries of 500 each add up to 4000, and the same array goes with whichever frame
     * row is chosen.
     */
    private static final int[] frameDurations = {
        500,
        500,
        500,
        500,
        500,
        500,
        500,
        500,
    };

    /**
     * This stays null until setupGif runs in onCreate. resumeGif and pauseGif check for null so a
     * missing view is simply skipped.
     */
    private ArtsGifImageView gifView = null;

    private void runTaskKill() {
        // A TaskKillWorker built with this activity is passed to killTasks. onCreate makes this
        // call once per creation.
        TaskKillUtils.killTasks(new TaskKillWorker(this));
    }

    private void setupAd() {
        LinearLayout adContainer = findViewById(R.id.ad_container);

        AdBanner banner = new AdBanner(this);
        banner.init();
        banner.attach(adContainer);
    }

    private void setupGif() {
        // characterFrames has nine rows, so the random index must fall in 0..8, the same range
        // rule as the other Utils.random(length, -1) callers.
        int rand = Utils.random(characterFrames.length, -1);
        gifView = findViewById(R.id.ImageRotation);
        gifView.loadFrames(characterFrames[rand], frameDurations);
    }

    private void setupLayout() {
        // setContentView comes first because setupGif and the listener lookups below all search
        // this layout.
        setContentView(R.layout.activity_task_kill);
        setupGif();
        findViewById(R.id.ImageShortcut).setOnClickListener(new TaskKillShortcutClickListener(this));
        findViewById(R.id.ImageBack).setOnClickListener(new TaskKillBackClickListener(this));
    }

    private void resumeGif() {
        if (gifView != null) {
            gifView.start();
        }
    }

    final void pauseGif() {
        if (gifView != null) {
            gifView.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
        setupAd();
        runTaskKill();

        // While this activity is in front, the hardware volume keys change the media stream
        // instead of the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onDestroy() {
        // This only delegates to the superclass; onPause stops the animation, not this method.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here and starting in onResume keeps the animation running only while the
        // activity is in the foreground. onResume also gives the first start after onCreate.
        pauseGif();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeGif();
    }
}
