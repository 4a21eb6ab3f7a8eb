/*
 * Builds TrackingCallers that all share one HttpTool, which is HttpToolDefaultImpl unless another
 * one is passed to the second constructor.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote;

import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.util.HttpTool;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.util.HttpToolDefaultImpl;

public class TrackingCallerFactoryImpl implements TrackingCallerFactory {

    private HttpTool httpTool;

    public TrackingCallerFactoryImpl() {
        this(new HttpToolDefaultImpl());
    }

    @Override
    public TrackingCaller newTrackingCaller(String url) {
        return new TrackingCaller(url, httpTool);
    }

    /**
     * Every caller this factory creates uses the given HttpTool instance.
     */
    public TrackingCallerFactoryImpl(HttpTool httpTool) {
        this.httpTool = httpTool;
    }
}
