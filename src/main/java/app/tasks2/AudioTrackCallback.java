package app.tasks2;

import app.dispatch.PlayerController;
import androidx.media3.exoplayer.Renderer.WakeupListener;

import android.media.AudioTrack;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback {
    public final PlayerController owner;

    public AudioTrackCallback(PlayerController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onDataRequest(AudioTrack track, int size) {
        // Events from any track other than the player's current audioTrack are ignored.
        if (!track.equals(((AudioPlayer)owner.player).audioTrack)) {
            return;
        }
        // The listener is woken only when config is set and the player is ready; a null listener
        // is skipped.
        if (((AudioPlayer)owner.player).config != null && ((AudioPlayer)owner.player).ready) {
            WakeupListener listener = ((ConsentListFragment)((AudioPlayer)owner.player).config.fragment).listener;
            if (listener != null) {
                listener.onWakeup();
            }
        }
    }

    @Override
    public final void onTearDown(AudioTrack track) {
        // Tear-down triggers the same wakeup as a data request, under the same conditions.
        if (track.equals(((AudioPlayer)owner.player).audioTrack)) {
            if (((AudioPlayer)owner.player).config != null && ((AudioPlayer)owner.player).ready) {
                WakeupListener listener = ((ConsentListFragment)((AudioPlayer)owner.player).config.fragment).listener;
                if (listener != null) {
                    listener.onWakeup();
                }
            }
        }
    }

    /**
     * Only the current track may mark the presentation as ended.
     */
    @Override
    public final void onPresentationEnded(AudioTrack track) {
        if (!track.equals(((AudioPlayer)owner.player).audioTrack)) {
            return;
        }
        ((AudioPlayer)owner.player).presentationEnded = true;
    }
}
