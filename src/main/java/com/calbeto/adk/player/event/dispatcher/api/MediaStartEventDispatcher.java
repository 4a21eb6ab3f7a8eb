/*
 * Lifecycle-bound source of MediaStartChange values; listeners register through
 * getStateChangeHandlers, and each notification carries the Clip it concerns.
 */
package com.calbeto.adk.player.event.dispatcher.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.player.event.dispatcher.api.data.MediaStartChange;
import com.calbeto.event.HasValueChangeHandlers;

public interface MediaStartEventDispatcher extends HasLifecycle {
    /**
     * handlers for MediaStartChange
     *
     * @return
     */
    HasValueChangeHandlers<MediaStartChange> getStateChangeHandlers();
}
