/*
 * Source of VolumeStateChange notifications; unlike its sibling handlers it does not extend
 * HasLifecycle.
 */
package com.calbeto.adk.player.event.dispatcher.api;

import com.calbeto.adk.player.event.dispatcher.api.data.VolumeStateChange;
import com.calbeto.event.HasValueChangeHandlers;

public interface VolumeChangeHandler {

    public HasValueChangeHandlers<VolumeStateChange> getStateChangeHandlers();
}
