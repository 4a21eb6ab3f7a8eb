package com.calbeto.communication.event;

/**
 * Interface for an event.
 */
public interface Event {
    /**
     * Dispatches the event to the provided handler.
     *
     * @param handler the handler
     */
    void dispatch(EventHandler<Event> handler);

    /**
     * Payload carried with the event; may be null.
     */
    Object getData();

    /**
     * Returns the source of the event.
     *
     * @return the source
     */
    Object getSource();

    /**
     * Returns the type of the event.
     *
     * @return the type
     */
    String getType();

    /**
     * Lets the dispatcher or sender stamp the origin after construction.
     */
    void setSource(Object source);

    /**
     * Sets the type of the event.
     *
     * @param type the event type
     */
    void setType(String type);
}
