/*
 * Lifecycle-bound source of CustomerEventBusStateChange values; listeners subscribe through the
 * registry from getStateChangeHandlers to receive each state, playlist and clip.
 */
package com.calbeto.adk.player.event.dispatcher.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.player.event.dispatcher.api.data.CustomerEventBusStateChange;
import com.calbeto.event.HasValueChangeHandlers;

public interface CustomerEventBusState extends HasLifecycle {

    /**
     * @return handlers for CustomerEventBusStateChange's
     */
    public HasValueChangeHandlers<CustomerEventBusStateChange> getStateChangeHandlers();
}
