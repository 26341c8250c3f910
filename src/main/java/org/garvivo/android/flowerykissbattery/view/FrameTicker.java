package org.garvivo.android.flowerykissbattery.view;

/**
 * Steps an ArtsGifImageView to its next frame each time it runs.
 */
class FrameTicker implements Runnable {

    private final ArtsGifImageView view;

    FrameTicker(ArtsGifImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Raised before showNextFrame reads it; this count itself never wraps.
        view.frameIndex++;
        view.showNextFrame();
    }
}
