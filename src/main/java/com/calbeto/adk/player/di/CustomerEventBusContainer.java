/*
 * Groups an event-firing interface, an event dispatcher and a lifecycle that are passed in
 * together, and returns each one unchanged from its getter.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.EventDispatcher;
import com.calbeto.pdk.eventbus.api.CanFireEvents;

public class CustomerEventBusContainer {

    private final CanFireEvents canFireEvents;
    private final EventDispatcher eventDispatcher;
    /**
     * Stored as given, with no null check, so getLifecycle returns exactly what the constructor
     * received.
     */
    private final Lifecycle lifecycle;

    public CustomerEventBusContainer(CanFireEvents canFireEvents, EventDispatcher eventDispatcher, Lifecycle lifecycle) {
        this.canFireEvents = canFireEvents;
        this.eventDispatcher = eventDispatcher;
        this.lifecycle = lifecycle;
    }

    public CanFireEvents getCanFireEvents() {
        return canFireEvents;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
