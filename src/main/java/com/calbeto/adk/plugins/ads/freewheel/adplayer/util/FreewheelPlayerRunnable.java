/*
 * Runs one ad playback on its own thread: it blocks until the ad request completes, then hands the
 * ad info to the slot player. For an interruption to count as a cancellation, cancel() must be
 * called before the thread is interrupted. An interrupt with the flag set quietly destroys the
 * slot player. An interrupt without the flag, or any other throwable, goes to the handler's
 * onError.
 */
package com.calbeto.adk.plugins.ads.freewheel.adplayer.util;

import com.calbeto.adk.plugins.ads.freewheel.adplayer.FreewheelAdPlayer;
import com.calbeto.adk.plugins.ads.freewheel.adplayer.request.FreewheelAdRequest;
import com.calbeto.adk.plugins.ads.freewheel.adplayer.request.FreewheelSlotPlayer;
import com.calbeto.pdk.ads.impl.core.AdInfoBean;
import com.calbeto.util.log.debug.Debug;

public class FreewheelPlayerRunnable implements Runnable {

    private final FreewheelSlotPlayer slotPlayer;
    private final FreewheelAdRequest request;
    private AdInfoBean adInfo;
    private FreewheelAdPlayer.FWAdHandler handler;
    /**
     * Volatile so that a cancel() made on another thread is seen by run() when the interrupt
     * arrives.
     */
    private volatile boolean canceled = false;

    public FreewheelPlayerRunnable(FreewheelAdRequest request, FreewheelSlotPlayer slotPlayer,
                                   AdInfoBean adInfo, FreewheelAdPlayer.FWAdHandler handler) {
        this.request = request;
        this.slotPlayer = slotPlayer;
        this.adInfo = adInfo;
        this.handler = handler;
    }

    private void log(String message){
        Debug.get().info(message, FreewheelPlayerRunnable.class.getSimpleName());
    }

    public void cancel() {
        canceled = true;
    }

    @Override
    public void run() {
        try {
            // Skips all work, and reports no error, if either collaborator is null or the thread
            // was interrupted before starting.
            if (request != null && slotPlayer != null && !Thread.currentThread().isInterrupted()) {
                request.waitForRequestComplete();
                slotPlayer.playAd(adInfo);
            }
        } catch (InterruptedException ie) {
            if (!canceled) {
                log("Thread was interrupted without cancellation and when trying to play ad, throwing error.");
                handler.onError(ie);
            } else {
                log("Thread was interrupted when canceled, aborted.");
                slotPlayer.destroy();
            }
        } catch (Throwable t) {
            log("Thread got exception when trying to play ad, throwing error.");
            handler.onError(t);
        }
    }

}
