/*
 * Creates the TrackingCaller that HttpExecutor submits for each URL.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote;

public interface TrackingCallerFactory {

    TrackingCaller newTrackingCaller(String url);
}
