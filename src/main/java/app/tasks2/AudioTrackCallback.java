/*
 * Receives AudioTrack stream events and relays them to the DefaultAudioSink reached through
 * owner.audioSink. Each callback first checks that the event's track equals the sink's current
 * audioTrack, so events from any other track are dropped. Data requests and teardowns wake the
 * renderer through its WakeupListener. Presentation end instead sets the sink's presentationEnded
 * flag.
 */
package app.tasks2;

import app.dispatch.StreamEventCallbackV29;
import androidx.media3.exoplayer.Renderer.WakeupListener;

import android.media.AudioTrack;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback {
    /**
     * Every callback reads the sink through this reference, so owner.audioSink must hold a
     * DefaultAudioSink or the casts throw.
     */
    public final StreamEventCallbackV29 owner;

    public AudioTrackCallback(StreamEventCallbackV29 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onDataRequest(AudioTrack track, int size) {
        // Events from any track other than the sink's current audioTrack are ignored.
        if (!track.equals(((DefaultAudioSink)owner.audioSink).audioTrack)) {
            return;
        }
        // The listener is woken only when the sink's listener is set and the sink is ready; a null
        // listener is skipped.
        if (((DefaultAudioSink)owner.audioSink).listener != null && ((DefaultAudioSink)owner.audioSink).ready) {
            // Reaches the wakeup listener through the sink's listener, whose renderer must be a
            // MediaCodecAudioRenderer.
            WakeupListener listener = ((MediaCodecAudioRenderer)((DefaultAudioSink)owner.audioSink).listener.renderer).listener;
            if (listener != null) {
                listener.onWakeup();
            }
        }
    }

    @Override
    public final void onTearDown(AudioTrack track) {
        // Uses the same gate as onDataRequest: matching track, a non-null sink listener, a ready
        // sink and a non-null wakeup listener.
        if (track.equals(((DefaultAudioSink)owner.audioSink).audioTrack)) {
            if (((DefaultAudioSink)owner.audioSink).listener != null && ((DefaultAudioSink)owner.audioSink).ready) {
                WakeupListener listener = ((MediaCodecAudioRenderer)((DefaultAudioSink)owner.audioSink).listener.renderer).listener;
                if (listener != null) {
                    listener.onWakeup();
                }
            }
        }
    }

    @Override
    public final void onPresentationEnded(AudioTrack track) {
        // Only the current track's end is recorded; this callback sets the flag but never clears
        // it.
        if (!track.equals(((DefaultAudioSink)owner.audioSink).audioTrack)) {
            return;
        }
        ((DefaultAudioSink)owner.audioSink).presentationEnded = true;
    }
}
