/*
 * Lifecycle-bound source of SeekStateChange values, each pairing a seek step with SeekInfo and the
 * current Clip.
 */
package com.calbeto.adk.player.event.dispatcher.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.player.event.dispatcher.api.data.SeekStateChange;
import com.calbeto.event.HasValueChangeHandlers;

public interface SeekHandler extends HasLifecycle{

    HasValueChangeHandlers<SeekStateChange> getStateChangeHandlers();


}
