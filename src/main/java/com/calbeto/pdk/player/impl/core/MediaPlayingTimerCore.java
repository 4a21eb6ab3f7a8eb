/*
 * Keeps the timer's playing and destroyed flags and its handler set, and fires one fresh status
 * event per update while playing and not destroyed. It has no locking; the default timer calls it
 * only from its single executor thread.
 */
package com.calbeto.pdk.player.impl.core;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus;
import com.calbeto.util.log.debug.Debug;

public class MediaPlayingTimerCore {
    private final HasValueChangeHandlers<MediaPlayingTimerStatus> hasValueChangeHandlers;
    private boolean playing = false;
    private boolean destroyed = false;

    public MediaPlayingTimerCore() {
        hasValueChangeHandlers = new HasValueChangeHandlersTrait<MediaPlayingTimerStatus>();
    }

    /**
     * This is one-way: nothing clears the flag, so a destroyed core never fires again, even after
     * play.
     */
    public void destroy() {
        destroyed = true;
    }

    public HasValueChangeHandlers<MediaPlayingTimerStatus> getStatusChangeHandler() {
        return hasValueChangeHandlers;
    }

    public void pause() {
        Debug.get().info("MediaPlayingTimerCore, pause");
        playing = false;
    }

    /**
     * Fires at once rather than waiting for the next update call.
     */
    public void play() {
        playing = true;
        update();
    }

    public void update() {
        if (playing && !destroyed) {
            Debug.get().debug("MediaPlayingTimerCore, firing");
            hasValueChangeHandlers.fireEvent(new ValueChangeEvent<MediaPlayingTimerStatus>(new MediaPlayingTimerStatus()));
        }
    }
}
