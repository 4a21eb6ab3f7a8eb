package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.eventbus.api.data.Event;

/**
 * An event that the player fires to its customers' {@link PlayerEventListener}s.
 */
public abstract class PlayerEvent<H> extends Event<H> {

    public static class Type<H> extends Event.Type<H> {

        public Type(String name) {
            super(name);
        }
    }
}
