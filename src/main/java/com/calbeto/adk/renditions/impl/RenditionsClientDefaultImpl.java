/*
 * Keeps rendition state for one playback and maps selection requests onto index selection in the
 * video implementation. The constructor registers two handlers. Player-state changes reset state
 * at RELEASE_START and, at MEDIA_START_POST, load the clip's renditions and mark content as
 * started. Rendition-switched notifications become RenditionSwitchedEvents on the customer event
 * bus. Switches reported before content starts are held back and fired at media start. Selection
 * requests are refused until content has started, and destroy removes both handlers.
 */
package com.calbeto.adk.renditions.impl;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.data.RenditionSwitchedEvent;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.MediaStartEventDispatcher;
import com.calbeto.adk.renditions.api.HasRenditions;
import com.calbeto.adk.renditions.api.RenditionsClient;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Rendition;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class RenditionsClientDefaultImpl implements RenditionsClient, Lifecycle {
    private final MediaStartEventDispatcher mediaStartEventDispatcher;
    private final HasRenditions hasRenditionsVideoImplementation;
    private final CanFireEvents canFireCustomerEvents;

    /**
     * Registrations made in the constructor, kept so destroy can detach both handlers.
     */
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<>();

    /**
     * Latest switch seen before content started; while it is non-null, the next fired event has a
     * null from rendition.
     */
    private Rendition tempRendition;
    private Rendition currentRendition;
    private Rendition[] renditions;

    /**
     * Last bitrate accepted by setRenditionByBitrate, with -1 meaning none or index -1; release
     * does not reset it, so it carries into the next media start.
     */
    private int requestedBitrate = -1;
    /**
     * Set by the first MEDIA_START_POST after construction or release; it gates both selection
     * methods and event firing.
     */
    private boolean contentStarted;

    RenditionsClientDefaultImpl(MediaStartEventDispatcher mediaStartEventDispatcher,
                                HasRenditions hasRenditionsVideoImplementation,
                                HasPlaybackStatusHandler hasPlaybackStatusHandler,
                                CanFireEvents canFireCustomerEvents,
                                CustomerEventBusState customerEventBusState,
                                PlayerState playerState) {
        this.mediaStartEventDispatcher = mediaStartEventDispatcher;
        this.hasRenditionsVideoImplementation = hasRenditionsVideoImplementation;
        this.canFireCustomerEvents = canFireCustomerEvents;
        this.handlerRegistrations.add(
                playerState.getPlayerStateStatusTimelineHandler().addValueChangeHandler(
                        new ValueChangeHandler<PlayerStateStatusTimeline>() {
                    @Override
                    public void onValueChange(
                            ValueChangeEvent<PlayerStateStatusTimeline> event) {
                        playerStateHandler(event.getValue());
                    }
                })
        );

        this.handlerRegistrations
                .add(hasPlaybackStatusHandler.getOnRenditionSwitchedHandler().addValueChangeHandler(new ValueChangeHandler<Rendition>() {
                    @Override
                    public void onValueChange(ValueChangeEvent<Rendition> event) {
                        // A switch to the rendition that is already current, compared with equals,
                        // fires nothing.
                        if (currentRendition != null && currentRendition.equals(event.getValue())) {
                            Debug.get().warn("Rendition already selected, ignoring.");
                            return;
                        }
                        maybeFireRenditionSwitchedEvent(event.getValue());
                    }
                }));
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Before content starts, this only remembers the rendition, and each call overwrites the
     * previous one; after that, it fires a from-to event and makes the new rendition current.
     */
    private void maybeFireRenditionSwitchedEvent(final Rendition rendition) {
        if (!contentStarted) {
            tempRendition = rendition;
        } else {
            // Example: a switch to A before start is held; at media start it fires null -> A and
            // clears the held value; a later switch to B fires A -> B.
            final Rendition from = (tempRendition == null) ? currentRendition : null;
            Debug.get().info("firing RenditionSwitchedEvent " +
                    from + " -> " +
                    rendition);
            canFireCustomerEvents.fireEvent(
                    new RenditionSwitchedEvent(from, rendition));
            tempRendition = null;
            currentRendition = rendition;
        }
    }

    /**
     * Synchronized with the selection methods, so a reset or media start does not interleave with
     * a request; all other states are ignored.
     */
    private synchronized void playerStateHandler(final PlayerStateStatusTimeline timeline) {
        switch (timeline.getState()) {
            case RELEASE_START:
                resetClientStateForRelease();
                break;
            case MEDIA_START_POST:
                setRenditionForMediaStart(timeline.getClip());
                break;
        }
    }

    /**
     * Returns to the pre-start state; requestedBitrate is left as it is, which lets
     * setRenditionForMediaStart reapply it.
     */
    private void resetClientStateForRelease() {
        currentRendition = null;
        tempRendition = null;
        contentStarted = false;
        renditions = null;
    }

    /**
     * Acts once per start; later MEDIA_START_POST events leave the renditions and the held switch
     * untouched.
     */
    private void setRenditionForMediaStart(Clip clip) {
        if (!contentStarted) {
            contentStarted = true;

            // Its length is read on the next line and in both selection methods, so the clip has
            // to supply a non-null array.
            renditions = clip.getRenditions();
            // If a switch is held, a bitrate from an earlier request exists and there is more than
            // one rendition, the bitrate is reapplied instead of firing the held switch;
            // tempRendition stays set, so the switch that follows fires with a null from.
            if (tempRendition != null && requestedBitrate > -1 && renditions.length > 1) {
                setRenditionByBitrate(requestedBitrate);
                return;
            }

            if (tempRendition != null) {
                maybeFireRenditionSwitchedEvent(tempRendition);
            }
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public void destroy() {
        // Removes from the front until the list is empty, so a second call does nothing.
        while (!handlerRegistrations.isEmpty()) {
            handlerRegistrations.remove(0).removeHandler();
        }
    }

    @Override
    public synchronized void setRenditionByBitrate(final int bitrate) {
        // Accepts -1 and non-negative bitrates once content has started and the clip has at least
        // one rendition; the length check runs only after contentStarted is true.
        if (!contentStarted || bitrate < -1 || renditions.length <= 0) {
            Debug.get().warn(contentStarted ? "Bad bitrate to select " + bitrate : "Not ready to set renditions yet", RenditionsClientDefaultImpl.class.getSimpleName());
            return;
        }
        // Stored before selecting, so the next media start can reapply it.
        requestedBitrate = bitrate;
        if (bitrate == -1) {
            // -1 is passed straight through as index -1, with no search.
            hasRenditionsVideoImplementation.setRenditionByIndex(-1);
            return;
        }

        // Insert a marker rendition (index -1) with the requested bitrate and find its neighbours after sorting
        Rendition[] allRenditions = Arrays
                .copyOf(renditions, renditions.length + 1);

        // The copy leaves the clip's array unsorted; the marker goes into the extra last slot.
        allRenditions[allRenditions.length - 1] = new Rendition(-1,
                bitrate, 0, 0);

        // Sorts in ascending bitrate order. Arrays.sort on objects is stable, so the marker,
        // placed last, stays after any rendition with an equal bitrate, and that rendition becomes
        // its lower neighbour at distance 0.
        Arrays.sort(allRenditions, new Comparator<Rendition>() {

            @Override
            public int compare(Rendition r1, Rendition r2) {
                if (r1.getBitrate() < r2.getBitrate()) {
                    return -1;
                }
                if (r1.getBitrate() == r2.getBitrate()) {
                    return 0;
                }
                return 1;
            }

        });

        // Finds the marker's sorted position; it is always present because it was just inserted.
        int index = -1;
        for (int i = 0; i < allRenditions.length; i++) {
            if (allRenditions[i].getIndex() == -1) {
                index = i;
                break;
            }
        }

        Rendition lowerRendition = null;
        if ((index - 1) >= 0) {
            lowerRendition = allRenditions[index - 1];
        }

        Rendition higherRendition = null;
        if ((index + 1) < allRenditions.length) {
            higherRendition = allRenditions[index + 1];
        }

        // Marker sorted last: the request is above every bitrate, so the highest rendition is
        // chosen.
        if (lowerRendition != null && higherRendition == null) {
            hasRenditionsVideoImplementation.setRenditionByIndex(lowerRendition.getIndex());
            return;
        }

        // Marker sorted first: the request is below every bitrate, so the lowest rendition is
        // chosen; both neighbours cannot be null because renditions is non-empty.
        if (lowerRendition == null && higherRendition != null) {
            hasRenditionsVideoImplementation.setRenditionByIndex(higherRendition.getIndex());
            return;
        }

        // Otherwise the nearer neighbour wins, and a tie goes to the higher one. Example: bitrates
        // 500, 1000 and 2000 at indexes 0, 1 and 2 with a request of 1400 give neighbours 1000
        // (distance 400) and 2000 (distance 600), so index 1 is chosen; a request of 1500 ties at
        // 500 each and selects index 2.
        if (Math.abs(lowerRendition.getBitrate() - bitrate) < Math.abs(higherRendition.getBitrate()
                - bitrate)) {
            hasRenditionsVideoImplementation.setRenditionByIndex(lowerRendition.getIndex());
        } else {
            hasRenditionsVideoImplementation.setRenditionByIndex(higherRendition.getIndex());
        }
    }

    @Override
    public synchronized void setRenditionByIndex(int index) {
        // The valid range is -1 to renditions.length - 1; with three renditions, -1, 0, 1 and 2
        // pass through, while 3 or -2 only log a warning.
        if (!contentStarted || index < -1 || index >= renditions.length) {
            Debug.get().warn(contentStarted ? "Bad rendition index " + index : "Not ready to set renditions yet", RenditionsClientDefaultImpl.class.getSimpleName());
            return;
        }

        hasRenditionsVideoImplementation.setRenditionByIndex(index);

    }
}
