/*
 * Keeps a list of value-change handlers and delivers fired events to each of them. Registration,
 * removal and firing all lock the same list, and firing walks a snapshot of it.
 */
package com.calbeto.event;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class HasValueChangeHandlersTrait<T> implements HasValueChangeHandlers<T> {
    private final List<ValueChangeHandler<T>> handlers = new ArrayList<>();

    @SuppressWarnings("RedundantCast")
    private static <H> void dispatchEvents(Event<H> event, List<?> handlers) {
        // Iterating over a copy lets a handler remove itself during dispatch without a
        // ConcurrentModificationException; the monitor is reentrant, so removeHandler on the
        // dispatching thread does not block.
        for (Object handler : new ArrayList<Object>(handlers)) {
            event.dispatch((H) handler);
        }
    }

    @Override
    public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<T> handler) {
        synchronized (handlers) {
            handlers.add(handler);
            return new HandlerRegistration() {
                @Override
                public void removeHandler() {
                    synchronized (handlers) {
                        // Removes only the first matching entry, so a handler added twice keeps
                        // one registration.
                        handlers.remove(handler);
                    }
                }
            };
        }
    }

    @Override
    public void fireEvent(PLEvent<?> event) {
        synchronized (handlers) {
            dispatchEvents(event, handlers);
        }
    }
}
