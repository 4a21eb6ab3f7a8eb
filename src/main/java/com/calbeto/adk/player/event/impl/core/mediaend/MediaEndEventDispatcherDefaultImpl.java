/*
 * Turns customer event bus state changes and seek state changes into MediaEndEvent dispatch. It
 * forwards them to a MediaEndSeekCacheDispatcher, which caches the playing clip and suppresses
 * duplicate content end events while a seek is in progress. The constructor builds that
 * dispatcher, then registers one handler on the customer event bus state and one on the seek
 * handler. Both registrations are kept so the lifecycle's destroy can remove them.
 */
package com.calbeto.adk.player.event.impl.core.mediaend;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.MediaEndEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.SeekHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.CustomerEventBusStateChange;
import com.calbeto.adk.player.event.dispatcher.api.data.SeekStateChange;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

public class MediaEndEventDispatcherDefaultImpl implements MediaEndEventDispatcher {
    /**
     * The inner lifecycle's destroy drains handlerRegistrations; its onResume and onPause do
     * nothing.
     */
    private final Lifecycle lifecycle = new MediaEndEventLifecycle();
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();

    /**
     *
     * @param seekHandler - State handler for seek operations
     */
    @Inject
    public MediaEndEventDispatcherDefaultImpl(@Named("CanFireCustomerEvents") CanFireEvents canFireCustomerEvents, final CustomerEventBusState customerEventBusState, final SeekHandler seekHandler) {

        // Both handlers registered below call into this dispatcher, so it is built first.
        endSeekDispatcher = new MediaEndSeekCacheDispatcher(canFireCustomerEvents);

        HandlerRegistration handler = customerEventBusState.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<CustomerEventBusStateChange>() {
            public void onValueChange(ValueChangeEvent<CustomerEventBusStateChange> evt) {
                // Goes through the synchronized handler so bus state changes are applied to the
                // dispatcher one at a time.
                handleCustomerEventBusStateChange(evt.getValue());
            }
        });

        handlerRegistrations.add(handler);

        HandlerRegistration seekStateChangeHandler = seekHandler.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<SeekStateChange>() {
            public void onValueChange(ValueChangeEvent<SeekStateChange> seekStateEvent) {
                handleSeekStateChange(seekStateEvent);
            }
        });
        handlerRegistrations.add(seekStateChangeHandler);
    }

    /* (non-Javadoc)
     * @see com.calbeto.adk.player.event.dispatcher.api.MediaEndEventDispatcher#getLifecycle()
     */
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // Seek management
    MediaEndSeekCacheDispatcher endSeekDispatcher = null;

    /**
     * Inner class of life cycle methods
     */
    private class MediaEndEventLifecycle implements Lifecycle {

        /* (non-Javadoc)
         * @see com.calbeto.adk.lifecycle.Lifecycle#onResume()
         */
        public void onResume() {
        }

        /* (non-Javadoc)
         * @see com.calbeto.adk.lifecycle.Lifecycle#onPause()
         */
        public void onPause() {
        }

        /* (non-Javadoc)
         * @see com.calbeto.adk.lifecycle.Lifecycle#destroy()
         */
        public void destroy() {
            // Remove all handler registrations
            while (!handlerRegistrations.isEmpty()) {
                // removeHandlerRegistrations empties the list itself, so this loop exits once it
                // returns.
                removeHandlerRegistrations();
            }
        }

    }
    /**
     * Handler for State Change
     * @param customerEventChange - new state
     */
    private synchronized void handleCustomerEventBusStateChange(CustomerEventBusStateChange customerEventChange) {
        // LOADING_RELEASE clears the seek flags and the cached clip, and POST_PLAYING_CLIP caches
        // the clip. ENDING_CLIP tries to fire for the cached clip with clipDiffers false, so
        // during a content seek it is always suppressed.
        switch (customerEventChange.getState()) {
            case LOADING_RELEASE:
                endSeekDispatcher.loadRelease();
                break;
            case POST_PLAYING_CLIP:
                endSeekDispatcher.playingClip(customerEventChange.getClip());
                break;
            case ENDING_CLIP:
                endSeekDispatcher.endingClip();
                break;
            default:
                break;
        }
    }

    /**
     * Seek state change
     * @param valueChangeEvent - Seek state
     */
    private void handleSeekStateChange(ValueChangeEvent<SeekStateChange> valueChangeEvent) {
        SeekStateChange seekStateChange = valueChangeEvent.getValue();
        switch (seekStateChange.getState()) {
            case POST_START_SEEK:
                Clip currentClip = seekStateChange.getCurrentClip();
                // Example: current clip index 2 and seek target index 3 give true, so the content
                // end event for clip 2 fires once at seek start. A target of index 2 gives false,
                // so no content end event fires during that seek.
                boolean clipChanged = currentClip.getClipIndex() != seekStateChange.getSeekInfo().getClip().getClipIndex();
                endSeekDispatcher.startSeek(currentClip, clipChanged);
                break;
            case POST_FINISH_SEEK:
                Debug.get().log("MediaEndEventDispatcherDefaultImpl, POST_FINISH_SEEK");
                // Clears seeking and the fired-once flag, so the next ENDING_CLIP fires normally.
                endSeekDispatcher.finishSeek();
                break;
            default:
                break;
        }
    }

    /**
     * Remove Handler Registrations
     */
    private synchronized void removeHandlerRegistrations() {
        while (!handlerRegistrations.isEmpty()) {
            // Takes each registration out of the list before detaching it, so the list ends empty.
            HandlerRegistration reg = handlerRegistrations.remove(0);
            reg.removeHandler();
        }
    }
}
