/*
 * Forwards each PAUSE and UNPAUSE change from the pause handler to the customer event bus as a
 * MediaPauseEvent or MediaUnPauseEvent carrying the change's clip. It keeps no pause state of its
 * own, and any other state value fires nothing. The handler registration is kept so destroy can
 * remove it.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.data.MediaPauseEvent;
import com.calbeto.adk.player.event.api.data.MediaUnPauseEvent;
import com.calbeto.adk.player.event.dispatcher.api.PauseDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.PauseHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.PauseStateChange;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

public class PauseDispatcherDefaultImpl implements PauseDispatcher, Lifecycle {

    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();

    @Inject
    public PauseDispatcherDefaultImpl(@Named("CanFireCustomerEvents") final CanFireEvents canFireCustomerEvents,
            PauseHandler pauseHandler) {

        // The bus is captured by the anonymous handler rather than stored in a field, so this
        // registration is the object's only state.
        handlerRegistrations.add(pauseHandler.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<PauseStateChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<PauseStateChange> event) {

                switch (event.getValue().getState()) {
                    case PAUSE:
                        Debug.get().log("PauseDispatcherDefaultImpl firing MediaPauseEvent");
                        // The event carries the clip reported with the state change, so customers
                        // see which clip was paused.
                        canFireCustomerEvents.fireEvent(new MediaPauseEvent(event.getValue().getClip()));
                        break;
                    case UNPAUSE:
                        Debug.get().log("PauseDispatcherDefaultImpl firing MediaUnPauseEvent");
                        // The last case falls out of the switch without a break, and any other
                        // state fires nothing.
                        canFireCustomerEvents.fireEvent(new MediaUnPauseEvent(event.getValue().getClip()));
                }
            }
        }));

    }

    @Override
    public void destroy() {
        // Detaching the single handler stops all further forwarding; later calls find the list
        // empty.
        while (!handlerRegistrations.isEmpty()) {
            HandlerRegistration handlerRegistration = handlerRegistrations.remove(0);
            handlerRegistration.removeHandler();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
