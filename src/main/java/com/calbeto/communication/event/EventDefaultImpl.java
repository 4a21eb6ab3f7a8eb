package com.calbeto.communication.event;

/**
 * Basic event implementation.
 */
public class EventDefaultImpl implements Event {
    /**
     * Data and source stay null unless given by a constructor or setter.
     */
    private Object data = null;
    private Object source = null;
    private String type;

    /** Construct the basic event. */
    public EventDefaultImpl() {}

    /** {@inheritDoc} */
    @Override
    public void dispatch(EventHandler<Event> handler) {
        // Double dispatch: the handler receives this same instance.
        handler.onEvent(this);
    }

    /** {@inheritDoc} */
    @Override
    public Object getData() {
        return data;
    }

    /** {@inheritDoc} */
    @Override
    public Object getSource() {
        return source;
    }

    /** {@inheritDoc} */
    @Override
    public String getType() {
        return type;
    }

    /**
     * Sets the data provided with this event.
     *
     * @param data the event's data
     */
    public void setData(Object data) {
        this.data = data;
    }

    /** {@inheritDoc} */
    @Override
    public void setSource(Object source) {
        this.source = source;
    }

    /** {@inheritDoc} */
    @Override
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Construct the event with the specified type.
     *
     * @param type the event type
     */
    public EventDefaultImpl(String type) {
        this.type = type;
    }

    /**
     * Construct the event with the specified type and data.
     *
     * @param type the event type
     * @param data the event's data
     */
    public EventDefaultImpl(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Constructs the event with the specified type, data, and source.
     *
     * @param type the event type
     * @param data the event's data
     * @param source the event's source
     */
    public EventDefaultImpl(String type, Object data, Object source) {
        this.type = type;
        this.data = data;
        this.source = source;
    }
}
