package com.calbeto.adk.player.event.impl.core.tracking;

import com.calbeto.adk.lifecycle.HasLifecycle;

/**
 * The <code>TrackingDispatcher</code> acts as a controller for dispatching tracking calls
 * when an ad or video plays.
 */
public interface TrackingDispatcher extends HasLifecycle {
}
