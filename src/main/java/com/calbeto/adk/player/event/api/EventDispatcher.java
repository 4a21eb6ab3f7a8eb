package com.calbeto.adk.player.event.api;

import com.calbeto.adk.player.event.api.data.PlayerEvent;

/**
 * Lets clients subscribe to typed player events.
 */
public interface EventDispatcher
{
    /**
     * Registers a new {@link PlayerEvent} handler.
     *
     * @param type    the type of {@link PlayerEvent} to register for
     * @param handler the handler
     * @param <H>     The subclass of {@link PlayerEvent} listener
     * @return the registration object, which can be used to remove the handler later
     */
    public <H> ListenerRegistration addEventListener(PlayerEvent.Type<H> type, H handler);
}
