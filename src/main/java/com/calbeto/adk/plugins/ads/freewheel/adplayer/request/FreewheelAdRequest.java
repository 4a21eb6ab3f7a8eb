/*
 * Wraps one Freewheel ad context so that a caller can submit an ad request and then block until
 * the SDK reports it complete. submitRequest reads the context's constants, registers an
 * OnRequestCompleteListener for the request-complete event and submits the request.
 * waitForRequestComplete and isRequestComplete read that listener, so submitRequest must run
 * before either of them. destroy wakes any thread that is blocked waiting, disposes the context
 * and clears every reference.
 */
package com.calbeto.adk.plugins.ads.freewheel.adplayer.request;

import com.calbeto.adk.plugins.ads.freewheel.adplayer.FreewheelAdPlayer;
import com.calbeto.adk.plugins.ads.freewheel.adplayer.request.handlers.OnRequestCompleteListener;
import com.calbeto.util.log.debug.Debug;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;

/**
 * Wrapper for a Freewheel ad request.
 *
 */
public class FreewheelAdRequest {

    private volatile IAdContext fwContext = null;
    private volatile IConstants fwConstants = null;
    private volatile OnRequestCompleteListener onRequestComplete;
    private final FreewheelAdPlayer.FWAdHandler handler;

    public FreewheelAdRequest(IAdContext context, FreewheelAdPlayer.FWAdHandler handler){
        this.fwContext = context;
        this.handler = handler;
    }

    private void log(String msg){
        Debug.get().info(msg, FreewheelAdRequest.class.getSimpleName());
    }

    public void destroy(){
        if(onRequestComplete != null){
            onRequestComplete.setupLatch();
        }

        if(fwContext != null){
            fwContext.dispose();
        }
        onRequestComplete = null;
        fwContext = null;
        fwConstants = null;
    }

    public boolean isRequestComplete(){
        return onRequestComplete.isComplete();
    }

    public void submitRequest(){
        fwConstants = fwContext.getConstants();
        onRequestComplete = new OnRequestCompleteListener(fwConstants, handler);
        // The listener is registered before submitting, so the completion event raised for this
        // request reaches it.
        fwContext.addEventListener(fwConstants.EVENT_REQUEST_COMPLETE(), onRequestComplete);
        log("Submitting ad request");
        fwContext.submitRequest(3.0);
    }

    /**
     * Blocks until metadata has been downloaded and ad positions set up.
     * @throws InterruptedException
     */
    public void waitForRequestComplete() throws InterruptedException {
        onRequestComplete.waitForCompletion();
    }

}
