package com.calbeto.communication.event;

import com.calbeto.communication.exception.InvalidParameterException;
import com.calbeto.util.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches up {@link Event}s to associated {@link EventHandler} instances. Also registers global {@link EventHandler}
 * for listening to all event types.
 */
public class EventDispatcherImpl <E extends Event>implements EventDispatcher<E> {
    /** Map of lists of {@link EventHandler}. */
    private Map<String, List<EventHandler<E>>> handlerMap = new HashMap<String, List<EventHandler<E>>>();
    
    /** The globally registered handlers for all event types. */
    private List<EventHandler<E>> globalHandlers = new ArrayList<EventHandler<E>>();

    /** {@inheritDoc} */
    @Override
    public void addEventListener(String type, EventHandler<E> handler) throws InvalidParameterException {
        // Null type or handler is rejected so the map never holds null keys or entries.
        if (type == null) {
            throw new InvalidParameterException("event type is null");
        }
        if (handler == null) {
            throw new InvalidParameterException("event handler is null");
        }

        // One list per type, created lazily; the same handler added twice is called twice.
        List<EventHandler<E>> list;
        if (!handlerMap.containsKey(type)) {
            list = new ArrayList<EventHandler<E>>();
            handlerMap.put(type, list);
        } else {
            list = handlerMap.get(type);
        }
        list.add(handler);
    }

    /** {@inheritDoc} */
    @Override
    public void addGlobalListener(EventHandler<E> handler) throws InvalidParameterException {
        // No null check here, unlike addEventListener.
        globalHandlers.add(handler);
    }

    /** {@inheritDoc} */
    @Override
    public void destroy() {
        // After destroy the handler map is null, so later add, dispatch or hasHandler calls on
        // this dispatcher throw NullPointerException.
        if (handlerMap != null) {
            handlerMap.clear();
            handlerMap = null;
        }

        if (globalHandlers != null) {
            globalHandlers.clear();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void dispatchEvent(E event) {
        String type = event.getType();
        // dispatch to specific handlers
        if (handlerMap.containsKey(type)) {
            List<EventHandler<E>> list = handlerMap.get(type);
            // copy the list in-case a handler
            // tries to removeEventListener
            // inside an onEvent
            list = ListUtil.copy(list);
            for (EventHandler<E> h : list) {
                h.onEvent(event);
            }
        }
        
        // dispatch to global handlers
        for (EventHandler<E> h : new ArrayList<EventHandler<E>>(globalHandlers)) {
            h.onEvent(event);
        }
    }

    /**
     * Returns true if this dispatcher contains at least one {@link EventHandler} for the given event type, or at least
     * one global handler.
     */
    @Override
    public boolean hasHandler(String eventType) {
        // Any global handler makes this true for every type.
        return (handlerMap.containsKey(eventType) && handlerMap.get(eventType).size() > 0) || (globalHandlers.size() > 0);
    }

    /** {@inheritDoc} */
    @Override
    public void removeEventListener(String type, EventHandler<E> handler) {
        if (!handlerMap.containsKey(type)) {
            return;
        }
        List<EventHandler<E>> list = handlerMap.get(type);
        // Removes only the first equal entry; an emptied list stays in the map.
        list.remove(handler);
    }

    /** {@inheritDoc} */
    @Override
    public void removeGlobalListener(EventHandler<E> handler) {
        globalHandlers.remove(handler);
    }
    
    /**
     * Returns true if this dispatcher contains the given event handler for the given event type, or has any global
     * handler.
     */    
    @Override
    public boolean hasHandler(String type, EventHandler<E> handler) {
        // Any global handler counts as a match, whatever handler is asked about.
        if (globalHandlers.size() > 0) {
            return true;
        }
        
        //not a global handler, lets see if we have it registered for this event type
        if (handlerMap.containsKey(type)) {
            for (EventHandler<E> h : handlerMap.get(type)) {
                if (handler.equals(h)) {
                    return true;
                }
            }
        }
        
        return false;
    }
}
