/*
 * Lets Android's media controls drive an ExoPlayer. Every call is forwarded to the one player
 * given at construction, and the class keeps no state besides that player.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer;

import android.widget.MediaController;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * MediaController.MediaPlayerControl over an ExoPlayer: start and pause set play-when-ready, and
 * times are in milliseconds. An unknown duration reads as -1, as Android's MediaPlayer gives it.
 */
public class ExoPlayerMediaControl implements MediaController.MediaPlayerControl {

    private final ExoPlayer exoPlayer;

    public ExoPlayerMediaControl(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    @Override
    public void start() {
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public int getDuration() {
        long duration = exoPlayer.getDuration();
        // C.TIME_UNSET comes back while the duration is not known, such as before the media is
        // prepared. Any other value is narrowed from long to int.
        return duration == C.TIME_UNSET ? -1 : (int) duration;
    }

    @Override
    public int getCurrentPosition() {
        return (int) exoPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int timeMillis) {
        exoPlayer.seekTo(timeMillis);
    }

    @Override
    public boolean isPlaying() {
        // Reports play-when-ready, not the player's playback state, so this stays true while the
        // player buffers.
        return exoPlayer.getPlayWhenReady();
    }

    @Override
    public int getBufferPercentage() {
        // ExoPlayer gives an estimate from 0 to 100 of how much of the media is buffered.
        return exoPlayer.getBufferedPercentage();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return exoPlayer.getAudioSessionId();
    }
}
