package com.calbeto.adk.player.event.api.data;

/**
 * I am the interface for action handling implementers for {@link PlayerEvent}s.
 */
public interface PlayerEventListener<E extends PlayerEvent> {
    /**
     * This method will be invoked when {@link PlayerEvent#dispatch(PlayerEventListener)} is called.
     *
     * @param playerEvent {@link PlayerEvent}
     */
    void onPlayerEvent(E playerEvent);
}
