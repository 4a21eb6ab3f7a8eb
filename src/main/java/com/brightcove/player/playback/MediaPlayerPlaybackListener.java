/*
 * Routes each event it receives to one of three static handlers on MediaPlayerPlayback, picked by
 * the integer given at construction. This lets one listener class serve several subscriptions.
 */
package com.brightcove.player.playback;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class MediaPlayerPlaybackListener implements EventListener {
    public final int d;
    public final MediaPlayerPlayback e;

    public MediaPlayerPlaybackListener(MediaPlayerPlayback playback, int type) {
        this.d = type;
        this.e = playback;
    }

    @Override
    public final void processEvent(Event event) {
        switch (this.d) {
            case 0:
                MediaPlayerPlayback.h(this.e, event);
                break;
            case 1:
                MediaPlayerPlayback.f(this.e, event);
                break;
            // Any type other than 0 or 1 lands here, so an unexpected value still dispatches to g
            // instead of being dropped.
            default:
                MediaPlayerPlayback.g(this.e, event);
        }

    }
}
