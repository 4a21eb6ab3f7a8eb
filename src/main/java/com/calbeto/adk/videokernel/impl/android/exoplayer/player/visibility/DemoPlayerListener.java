/*
 * Player listener that fits the video surface inside its parent while keeping the video's aspect
 * ratio. It hides the shutter view once a resize is applied. On each size change the latest
 * dimensions are stored, a fitted size is computed from the parent's current size, and the resize
 * runs on the main thread. It posts to the container when called from another thread.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Format;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;
import com.calbeto.util.log.debug.Debug;

public class DemoPlayerListener implements DemoPlayer.Listener {
    private View playerContainer;
    private final View shutter;
    /**
     * Both stay -1 until the first size callback, so callers can tell that no size has been
     * reported yet.
     */
    private int lastHeight = -1;
    private int lastWidth = -1;

    public DemoPlayerListener(View videoView, View shutter) {
        this.playerContainer = videoView;
        this.shutter = shutter;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Stored before the null check, so the getters report the latest size even when there is
        // no container to resize.
        lastWidth = width;
        lastHeight = height;
        log("onVideoSizeChange called");
        if (playerContainer == null) {
            return;
        }

        final int normalizedWidth = getNormalizedWidth(width, height);
        final int normalizedHeight = getNormalizedHeight(width, height);
        // View and layout changes must run on the main thread, so other threads post the resize to
        // the container's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doResize(normalizedWidth, normalizedHeight);
        } else {
            playerContainer.post(new Runnable() {
                @Override
                public void run() {
                    doResize(normalizedWidth, normalizedHeight);
                }
            });
        }
    }

    private void doResize(int normalizedWidth, int normalizedHeight) {
        ((SurfaceView) playerContainer).getHolder().setFixedSize(normalizedWidth, normalizedHeight);
        ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
        params.width = normalizedWidth;
        params.height = normalizedHeight;
        playerContainer.setLayoutParams(params);
        playerContainer.invalidate();

        // The shutter is hidden only once a resize is actually applied.
        shutter.setVisibility(View.GONE);
    }

    /**
     * Divides by the larger of the two video-to-parent ratios so the result fits inside the
     * parent. For a 1920x800 video in a 1280x720 parent, the ratios are 1.5 and about 1.11, so the
     * height becomes 800/1.5 = 533.
     */
    private int getNormalizedHeight(int width, int height) {
        log("getNormalizedHeight called");
        float widthRatio = (float) width / ((View) playerContainer.getParent()).getWidth();
        float heightRatio = (float) height / ((View) playerContainer.getParent()).getHeight();
        int normalizedHeight = (int) (widthRatio > heightRatio ? height / widthRatio : height / heightRatio);
        return normalizedHeight;
    }

    /**
     * Uses the same larger ratio as getNormalizedHeight so the aspect ratio holds. For a 1920x800
     * video in a 1280x720 parent, the width becomes 1920/1.5 = 1280.
     */
    private int getNormalizedWidth(int width, int height) {
        log("getNormalizedWidth called");
        float widthRatio = (float) width / ((View) playerContainer.getParent()).getWidth();
        float heightRatio = (float) height / ((View) playerContainer.getParent()).getHeight();

        int normalizedWidth = (int) (widthRatio > heightRatio ? width / widthRatio : width / heightRatio);
        return normalizedWidth;
    }

    private void log(String message) {
        Debug.get().info(message, DemoPlayerListener.class.getSimpleName());
    }

    public int getLastHeight() {
        return lastHeight;
    }

    public int getLastWidth() {
        return lastWidth;
    }

    @Override
    public void onVideoInputFormatChanged(Format format, int trackType) {

    }
}
