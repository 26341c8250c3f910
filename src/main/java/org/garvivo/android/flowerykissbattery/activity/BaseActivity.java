/*
 * Gives each screen built on it a one-stream SoundPool, created in onCreate and released in
 * onDestroy, through which playClickSound plays the click sound once at full volume.
 */
package org.garvivo.android.flowerykissbattery.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;

import org.garvivo.android.flowerykissbattery.R;

public class BaseActivity extends Activity {

    private SoundPool soundPool = null;
    private int clickSoundId = 0;

    /**
     * Valid only between onCreate and onDestroy; loading is asynchronous, so a click right after
     * creation may play nothing.
     */
    protected void playClickSound() {
        soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = soundPool.load(this, R.raw.click, 1);
    }

    @Override
    protected void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }
}
