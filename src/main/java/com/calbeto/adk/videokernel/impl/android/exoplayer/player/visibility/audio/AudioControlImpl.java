package com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility.audio;

import android.content.Context;
import android.media.AudioManager;

public class AudioControlImpl implements AudioControl {
    private final AudioManager audioManager;

    /**
     *  This class communicates with the {@link AudioManager} to mute/unmute whatever stream is being played to the device's music.
     */
    public AudioControlImpl(final Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * A volume of zero counts as muted even if the stream was never muted explicitly.
     */
    private boolean isMuted() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0;
    }

    @Override
    public void mute() {
        // Skipped when the volume is already zero, so repeated calls do not stack mute requests on
        // the music stream.
        if (!isMuted()) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);

        }
    }

    @Override
    public void unmute() {
        // Only unmutes when the volume reads zero; a stream at nonzero volume is left untouched.
        if (isMuted()) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }
}
