/*
 * Runs tracking HTTP calls off the caller's thread: callRemote wraps the URL in a TrackingCaller
 * from the factory and submits it to the ExecutorService without waiting for the result. destroy
 * stops the service with shutdownNow, while onPause and onResume leave queued calls running.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.pdk.smil.api.shared.data.TrackingUrl;

import java.util.concurrent.ExecutorService;

public class HttpExecutor implements Lifecycle {

    ExecutorService completionService;
    private final TrackingCallerFactory callerFactory;

    public HttpExecutor(ExecutorService completionService, TrackingCallerFactory callerFactory) {
        this.completionService = completionService;
        this.callerFactory = callerFactory;
    }

    public void callRemote(TrackingUrl trackingUrl) {
        completionService.submit(callerFactory.newTrackingCaller(trackingUrl.URL));
    }

    @Override
    public void destroy() {
        completionService.shutdownNow();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
