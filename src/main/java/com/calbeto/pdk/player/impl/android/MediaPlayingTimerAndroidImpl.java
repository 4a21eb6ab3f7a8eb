/*
 * Android-side timer that builds a default timer ticking every 250 milliseconds, starts it playing
 * at once and forwards every interface call to it. Ticks and status handlers run on that timer's
 * own executor thread rather than the Android UI thread, so handlers that touch views must move
 * that work to the UI thread.
 */
package com.calbeto.pdk.player.impl.android;

import android.view.ViewGroup;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus;
import com.calbeto.pdk.player.impl.core.MediaPlayingTimerDefaultImpl;

import javax.inject.Inject;
import javax.inject.Named;

public class MediaPlayingTimerAndroidImpl implements MediaPlayingTimer {

    private final MediaPlayingTimer mediaPlayingTimer;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;

    @Inject
    public MediaPlayingTimerAndroidImpl(@Named("playerView") ViewGroup playerView, HasPlayerExceptionListener hasPlayerExceptionListener) {
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        this.mediaPlayingTimer = new MediaPlayingTimerDefaultImpl(hasPlayerExceptionListener, 250);
        // This is queued on the executor, so the constructor returns before playing is set; the
        // first status event follows when the task runs.
        mediaPlayingTimer.play();
    }

    @Override
    public Lifecycle getLifecycle() {
        return mediaPlayingTimer.getLifecycle();
    }

    @Override
    public HasValueChangeHandlers<MediaPlayingTimerStatus> getStatusChangeHandler() {
        return mediaPlayingTimer.getStatusChangeHandler();
    }

    @Override
    public void pause() {
        mediaPlayingTimer.pause();
    }

    @Override
    public void play() {
        mediaPlayingTimer.play();
    }
}
