/*
 * Drives MediaStartEvent and MediaLoadStartEvent dispatch by forwarding customer event bus states
 * and seek states to a MediaLoadStartSeekCacheDispatcher. That dispatcher holds back load start
 * and media start for content clips that begin during a seek, and fires them when the seek
 * finishes. It is built around this class's stateChangeHandlers, so each MediaStartEvent it fires
 * is followed by a MediaStartChange to listeners from getStateChangeHandlers. Both handler
 * registrations are kept so destroy can remove them under the instance lock.
 */
package com.calbeto.adk.player.event.impl.core.mediastart;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.MediaStartEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.SeekHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.CustomerEventBusStateChange;
import com.calbeto.adk.player.event.dispatcher.api.data.MediaStartChange;
import com.calbeto.adk.player.event.dispatcher.api.data.SeekStateChange;
import com.calbeto.adk.renditions.api.HasRenditions;
import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.smil.api.shared.data.Clip;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

public class MediaStartEventDispatcherDefaultImpl implements MediaStartEventDispatcher {

    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
    private final Lifecycle lifecycle = new MediaStartEventLifecycle();

    private final HasValueChangeHandlers<MediaStartChange> stateChangeHandlers = new HasValueChangeHandlersTrait<MediaStartChange>();
    private final CanFireEvents canFireCustomerEvents;
    /**
     * Shared by both handlers registered in the constructor; its seeking flag decides whether
     * content start events are deferred.
     */
    final MediaLoadStartSeekCacheDispatcher startSeekDispatcher; 

    @Inject
    public MediaStartEventDispatcherDefaultImpl(@Named("CanFireCustomerEvents") CanFireEvents canFireCustomerEvents, @Named("playerStateHasTextTracks") HasTextTracks playerStateHasTextTracks,
            CustomerEventBusState customerEventBusState, SeekHandler seekHandler, @Named("hasRenditionsVideoImplementation") HasRenditions hasRenditions) {

        this.canFireCustomerEvents = canFireCustomerEvents;
        // stateChangeHandlers is set by its field initializer before this constructor body runs,
        // so it is non-null here.
        this.startSeekDispatcher = new MediaLoadStartSeekCacheDispatcher(canFireCustomerEvents, playerStateHasTextTracks, stateChangeHandlers, hasRenditions);

        HandlerRegistration customerEventBusHandlerRegistration = customerEventBusState.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<CustomerEventBusStateChange>() {
            public void onValueChange(ValueChangeEvent<CustomerEventBusStateChange> change) {
                customerEventBusStateChangeHandler(change.getValue());
            }
        });

        handlerRegistrations.add(customerEventBusHandlerRegistration);

        HandlerRegistration seekStateChangeRunnable = seekHandler.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<SeekStateChange>() {
            public void onValueChange(ValueChangeEvent<SeekStateChange> changedSeekState) {
                SeekStateChange seekStateChange = changedSeekState.getValue();
                switch (seekStateChange.getState()) {
                // Example: START_SEEK sets seeking. A STARTING_CLIP for a content clip then drops
                // its load start, and a PLAYING_CLIP for content clip index 3 is held. At
                // PRE_FINISH_SEEK, load start and media start for clip 3 fire once, and seeking is
                // cleared. Ad clips fire at once even during a seek.
                case START_SEEK:
                    startSeekDispatcher.startSeek();
                    break;
                case PRE_FINISH_SEEK:
                    startSeekDispatcher.finishSeek();
                    break;
                default:
                    break;
                }

            }
        });
        handlerRegistrations.add(seekStateChangeRunnable);
    }

    /** Handler for State Change */
    private synchronized void customerEventBusStateChangeHandler(CustomerEventBusStateChange customerEventChange) {
        // Read for every state but used only in the three handled cases.
        Clip clip = customerEventChange.getClip();
        switch (customerEventChange.getState()) {
            case STARTING_CLIP:
                startSeekDispatcher.startingClip(clip);
                break;
            case PLAYING_CLIP:
                startSeekDispatcher.playClip(clip);
                break;
            case LOADING_RELEASE:
                startSeekDispatcher.loadRelease();
                break;
            default:
                // ignore other state changes
                break;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public HasValueChangeHandlers<MediaStartChange> getStateChangeHandlers() {
        return stateChangeHandlers;
    }

    /**
     * Inner class of life cycle methods
     */
    private class MediaStartEventLifecycle implements Lifecycle {
        public void onResume() {
            // no-op
        }

        public void onPause() {
            // no-op
        }

        public void destroy() {
            // Uses the same monitor as the synchronized bus handler, so the registrations are not
            // removed while a bus state change is being handled.
            synchronized (MediaStartEventDispatcherDefaultImpl.this) {
                // Remove all handler registrations
                while (!handlerRegistrations.isEmpty()) {
                    HandlerRegistration reg = handlerRegistrations.remove(0);
                    reg.removeHandler();
                }
            }
        }
    }

}
