/*
 * Lifecycle-bound source of PauseStateChange values, each naming PAUSE or UNPAUSE and the affected
 * Clip.
 */
package com.calbeto.adk.player.event.dispatcher.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.player.event.dispatcher.api.data.PauseStateChange;
import com.calbeto.event.HasValueChangeHandlers;

public interface PauseHandler extends HasLifecycle{

    HasValueChangeHandlers<PauseStateChange> getStateChangeHandlers();


}
