package com.calbeto.communication.event;

import com.calbeto.communication.exception.InvalidParameterException;

/**
 * Dispatches up {@link Event}s to associated {@link EventHandler} instances.
 *
 * @param <E> the event type
 */
public interface EventDispatcher <E extends Event>{
    /**
     * Adds an {@link EventHandler} for <code>type</code>d events.
     *
     * @param type the type to listen for
     * @param handler the handler
     * @throws com.calbeto.communication.exception.InvalidParameterException
     * if a problem with one of the parameters
     */
    void addEventListener(String type, EventHandler<E> handler) throws InvalidParameterException;

    /**
     * Adds a global listener to listen to all events.
     *
     * @param handler the handler
     * @throws com.calbeto.communication.exception.InvalidParameterException
     * if a problem with one of the parameters
     */
    void addGlobalListener(EventHandler<E> handler) throws InvalidParameterException;

    /**
     * Destroys the dispatcher. Clears all data including any {@link EventHandler} instances
     * that have been registered.
     */
    void destroy();

    /**
     * Dispatches the <code>event</code>.
     *
     * @param event the event to be dispatched
     */
    void dispatchEvent(E event);

    /**
     * Returns whether this dispatcher has an {@link EventHandler} for <code>type</code>d events.
     * 
     * @param type the event type we're interested in
     * @return true if we have a handler for these type of events
     */
    boolean hasHandler(String type);

    /**
     * Returns whether this dispatcher contains a given handler for a given event type. This search will include any/all
     * global handlers.
     * 
     * @param type the event type we're interested in
     * @param handler the event handler to check
     * @return true if we have this given handler for the type of events
     */
    boolean hasHandler(String type, EventHandler<E> handler);

    /**
     * Removes the event listener associated with <code>type</code>d events.
     *
     * @param type the type
     * @param handler the handler to be removed
     */
    void removeEventListener(String type, EventHandler<E> handler);

    /**
     * Removes a global listener.
     *
     * @param handler the handler to be removed
     */
    void removeGlobalListener(EventHandler<E> handler);
}
