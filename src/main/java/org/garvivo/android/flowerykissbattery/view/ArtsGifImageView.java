/*
 * Animates an ImageView through drawable resource frames, holding each for its matching delay.
 * loadFrames shows frame 0; start advances the index and calls showNextFrame, which posts
 * frameTicker on a Handler after that frame's delay; stop cancels the pending post.
 */
package org.garvivo.android.flowerykissbattery.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ArtsGifImageView extends ImageView {
    private int[] frames;
    private int[] delays;

    int frameIndex = 0;
    private boolean loop = true;
    private boolean running = false;

    private final Handler handler = new Handler();
    private final Runnable frameTicker = new FrameTicker(this);

    public ArtsGifImageView(Context context) {
        super(context);
    }

    public ArtsGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void showNextFrame() {
        if (frames == null) {
            return;
        }
        // Past the last frame: wrap around, or rest on the first frame when not looping
        if (frameIndex >= frames.length) {
            frameIndex = 0;
            if (!loop) {
                setImageResource(frames[0]);
                handler.removeCallbacks(frameTicker);
                running = false;
                return;
            }
        }
        setImageResource(frames[frameIndex]);
        // Clearing first keeps at most one frameTicker pending.
        handler.removeCallbacks(frameTicker);
        // delays needs at least as many entries as frames, since both share frameIndex.
        handler.postDelayed(frameTicker, delays[frameIndex]);
    }

    public void loadFrames(int[] frames, int[] delays) {
        this.frames = frames;
        this.delays = delays;
        frameIndex = 0;
        // An empty frames array throws here.
        setImageResource(frames[frameIndex]);
    }

    public boolean start() {
        if (frames==null || delays==null) {
            return false;
        }
        // loadFrames already shows frame 0, so with three frames start first shows frames[1] and
        // waits delays[1].
        frameIndex++;
        loop = true;
        running = true;
        showNextFrame();
        return true;
    }

    public boolean stop() {
        // The shown image stays; only the pending post is dropped.
        handler.removeCallbacks(frameTicker);
        frameIndex = 0;
        running = false;
        return true;
    }
}
