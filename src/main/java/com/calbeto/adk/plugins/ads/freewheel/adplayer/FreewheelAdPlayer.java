/*
 * Runs one FreeWheel ad request and plays its slots. submitAdRequest builds an IAdContext from the
 * playlist, sends the request and creates a slot player over the same context. canPlayAd answers
 * for each ad from the request state, and playAsyncWhenReady starts a thread running
 * FreewheelPlayerRunnable with the request, slot player, ad info and handler. submitAdRequest must
 * come before playAsyncWhenReady, and after destroy every public method except stopPlaying returns
 * without acting.
 */
package com.calbeto.adk.plugins.ads.freewheel.adplayer;

import android.app.Activity;
import android.widget.FrameLayout;

import com.calbeto.adk.plugins.ads.freewheel.adplayer.request.FreewheelAdRequest;
import com.calbeto.adk.plugins.ads.freewheel.adplayer.request.FreewheelSlotPlayer;
import com.calbeto.adk.plugins.ads.freewheel.adplayer.util.FWContextBuilder;
import com.calbeto.adk.plugins.ads.freewheel.adplayer.util.FreewheelPlayerRunnable;
import com.calbeto.adk.plugins.ads.freewheel.configuration.FreeWheelConfiguration;
import com.calbeto.adk.plugins.ads.freewheel.configuration.proxy.FreewheelConfigurationProxy;
import com.calbeto.adk.plugins.ads.freewheel.controls.FreewheelAdMediaPlayerControl;
import com.calbeto.pdk.ads.impl.core.AdInfoBean;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

import tv.freewheel.ad.interfaces.IAdContext;

public class FreewheelAdPlayer {

    /**
     * volatile, so a destroy is visible to threads calling canPlayAd or playAsyncWhenReady.
     */
    private volatile boolean destroyed = false;
    private FreewheelAdMediaPlayerControl freewheelAdMediaPlayerControl;
    private final FWAdHandler handler;
    /**
     * Cleared by destroy.
     */
    private FWContextBuilder contextBuilder;
    /**
     * Set by submitAdRequest and null until then.
     */
    private FreewheelAdRequest request;
    /**
     * Created with the request, and null before submitAdRequest and after destroy.
     */
    private FreewheelSlotPlayer slotPlayer;
    /**
     * Only the most recent runnable and thread are kept; destroy cancels that one.
     */
    FreewheelPlayerRunnable freewheelPlayerRunnable;
    Thread adThread;

    public FreewheelAdPlayer(Activity activity,
                             final HasParentView hasParentView,
                             FreeWheelConfiguration configuration,
                             FWAdHandler handler,
                             FreewheelConfigurationProxy freewheelConfigurationProxy,
                             FreewheelAdMediaPlayerControl freewheelAdMediaPlayerControl) {
        this.freewheelAdMediaPlayerControl = freewheelAdMediaPlayerControl;
        this.handler = handler;
        log("Loading AdManager");
        // The wrapper makes FWContextBuilder ask the outer HasParentView each time it needs the
        // view, instead of holding a fixed one.
        this.contextBuilder = new FWContextBuilder(activity, handler, configuration, freewheelConfigurationProxy, new FWContextBuilder.HasParentView() {
            @Override
            public FrameLayout getParentView() {
                return hasParentView.getParentView();
            }
        });
    }

    private void log(final String message) {
        Debug.get().info(message, FreewheelAdPlayer.class.getSimpleName());
    }

    /**
     * False before any request is submitted or after destroy; true while the request is pending,
     * deferring the real slot check until the response arrives.
     */
    public boolean canPlayAd(final AdInfoBean adInfoBean) {
        if (destroyed || request == null) {
            return false;
        } else if (request.isRequestComplete()) {
            // Once the response has arrived, the answer depends on whether the slot player holds a
            // slot for this ad.
            return slotPlayer.hasSlotForAd(adInfoBean);
        } else {
            // request still in progress, so accept the ad for now
            return true;
        }
    }

    public void destroy() {
        destroyed = true;
        // Cancellation goes through the runnable; the thread is not joined or interrupted here.
        if (adThread != null && freewheelPlayerRunnable != null) {
            freewheelPlayerRunnable.cancel();
        }
        if (slotPlayer != null) {
            slotPlayer.destroy();
        }
        if (request != null) {
            request.destroy();
        }
        // request is kept and canPlayAd answers false, but contextBuilder is cleared, so
        // submitAdRequest must not run after destroy.
        slotPlayer = null;
        contextBuilder = null;
    }

    /**
     * synchronized, so concurrent calls do not interleave while replacing the runnable and thread
     * fields.
     */
    public synchronized void playAsyncWhenReady(final AdInfoBean adInfoBean) throws InterruptedException {
        if (!destroyed) {
            if (request == null) {
                // Unchecked, so callers that handle only InterruptedException do not catch it.
                throw new IllegalStateException("Cannot play ad before submitting a FreeWheel request first");
            }
            // Each call starts a new thread, and the reference to the previous thread is
            // overwritten.
            freewheelPlayerRunnable = new FreewheelPlayerRunnable(request, slotPlayer, adInfoBean, handler);
            adThread = new Thread(freewheelPlayerRunnable, "Freewheel Player Runner");
            adThread.start();
        }
    }

    public void stopPlaying() {
        if (slotPlayer != null) {
            // Stops the slot player only; the request and thread fields are left as they are.
            slotPlayer.stop();
        }
    }

    public void submitAdRequest(Playlist playlist) {
        if (!destroyed) {
            // The request and the slot player share this one context.
            IAdContext adContext = contextBuilder.buildFreewheelContext(playlist);
            request = new FreewheelAdRequest(adContext, handler);
            request.submitRequest();
            // Created after the request is sent, so slotPlayer stays null until this line runs.
            slotPlayer = new FreewheelSlotPlayer(adContext, handler, freewheelAdMediaPlayerControl);
        }
    }

    /**
     * Basic callback interface for errors or playback steps.
     */
    public static interface FWAdHandler {

        /**
         * Called when an ad starts.
         */
        void onAdStart(Playlist playlist);

        /**
         * Called when the ad ends.
         */
        void onAdEnd();

        /**
         * Called when an error occurs playing the ad.
         *
         * @param cause the cause of the error.
         */
        void onError(Throwable cause);
    }

    /**
     * Lets callers supply the parent view lazily rather than at construction.
     */
    public interface HasParentView {
        FrameLayout getParentView();
    }


}
