/*
 * Implements the video callbacks of the player: a surface size change is passed to the interface's
 * default method, while video size changes and the first rendered frame are ignored.
 */
package app.audio;

import com.google.android.exoplayer2.video.VideoListener;

public class DefaultPlayerListener implements VideoListener {

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        // Delegates to the interface's own handling of the given size.
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onVideoSizeChanged(
        int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

}
