package com.calbeto.communication.event;

/**
 * Callback interface used for listening to an event.
 */
public interface EventHandler<T>{
    /**
     * Called when there's a matching event to be listened for.
     *
     * @param event the event
     */
    void onEvent(T event);
}
