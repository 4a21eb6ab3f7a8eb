package com.calbeto.pdk.eventbus.api;

import com.calbeto.pdk.eventbus.api.data.Event;

/**
 * An event bus that events can be fired on.
 */
public interface CanFireEvents {

    void fireEvent(Event<?> event);
}
