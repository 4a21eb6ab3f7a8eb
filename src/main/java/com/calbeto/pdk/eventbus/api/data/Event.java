package com.calbeto.pdk.eventbus.api.data;

/**
 * An event of the player's event buses: it names its {@link Type} and delivers itself to a
 * handler registered for that type.
 */
public abstract class Event<H> {

    /**
     * The key under which handlers of an event are registered; each event class holds one.
     */
    public static class Type<H> {

        private final String name;

        public Type(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public abstract Type<H> getAssociatedType();

    public abstract void dispatch(H handler);
}
