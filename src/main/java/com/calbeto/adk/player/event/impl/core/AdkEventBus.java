package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.player.event.api.EventDispatcher;
import com.calbeto.adk.player.event.api.ListenerRegistration;
import com.calbeto.adk.player.event.api.data.PlayerEvent;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.eventbus.api.data.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The player's event bus: handlers are kept per event type and an event fired is dispatched to
 * each handler of its type, in the order they were added. Not thread safe: AdkEventBusAndroidImpl
 * calls it from one thread.
 */
public class AdkEventBus implements CanFireEvents, EventDispatcher {

    private final Map<Event.Type<?>, List<Object>> handlers = new HashMap<>();

    @Override
    public <H> ListenerRegistration addEventListener(PlayerEvent.Type<H> type, final H handler) {
        List<Object> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        list.add(handler);
        final List<Object> registered = list;
        return new ListenerRegistration() {
            @Override
            public void remove() {
                registered.remove(handler);
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fireEvent(Event<?> event) {
        List<Object> list = handlers.get(event.getAssociatedType());
        if (list == null) {
            return;
        }
        // A copy, so a handler may add or remove handlers while the event is dispatched.
        for (Object handler : new ArrayList<>(list)) {
            ((Event<Object>) event).dispatch(handler);
        }
    }
}
