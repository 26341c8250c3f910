/*
 * Robolectric test that ArtsGifImageView steps through loaded frames on the main looper with each
 * frame's own delay, wraps from the last to the first, and stays on its frame once stopped.
 */
package org.garvivo.android.flowerykissbattery.view;

import android.os.Looper;

import org.garvivo.android.flowerykissbattery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArtsGifImageViewTest {

    private final ArtsGifImageView view = new ArtsGifImageView(RuntimeEnvironment.getApplication());

    /**
     * Advances the main looper's clock by millis, running any due frame steps, then returns the
     * resource of the drawable shown.
     */
    private int shownAfter(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void framesStepWithTheirDelaysWrapAndStayWhenStopped() {
        int[] frames = {R.drawable.img_saku_a_01, R.drawable.img_saku_a_02, R.drawable.img_saku_a_03};
        view.loadFrames(frames, new int[] {100, 200, 300});
        assertEquals(frames[0], shownAfter(0));

        view.start();
        // The checks sit either side of each switch: frame 2 shows from 200 ms to 499, frame 0 at
        // 500 (200 + 300), frame 1 at 600 (500 + 100).
        assertEquals(frames[1], shownAfter(199));
        assertEquals(frames[2], shownAfter(1));
        assertEquals(frames[2], shownAfter(299));
        assertEquals(frames[0], shownAfter(1));
        assertEquals(frames[1], shownAfter(100));

        view.stop();
        assertEquals(frames[1], shownAfter(1000));
    }
}
