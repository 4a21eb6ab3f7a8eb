/*
 * Holds the text tracks reported by the video implementation and announces them to customers once
 * playback is prepared (first buffering update) and started (MEDIA_START_POST); when an ad starts
 * the media, a heartbeat retries the announcement once a non-608 track appears. Tracks with either
 * 608 MIME type are withheld until a cue arrives: the video implementation is given index -2, and
 * the first cue sets index -1, marks 608 cues as seen and retries the announcement with the full
 * list. The announced array backs selection by index, and a language map built at the same time
 * backs selection by language. The chosen language and captions flag survive RELEASE_START and are
 * reapplied after each announcement and on resume.
 */
package com.calbeto.adk.texttracks.impl;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.data.TextTrackSwitchedEvent;
import com.calbeto.adk.player.event.api.data.TextTracksAvailableEvent;
import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.adk.texttracks.api.TextTracksClient;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackBufferingUpdate;
import com.calbeto.pdk.playback.api.data.TextTrackCue;
import com.calbeto.pdk.smil.api.shared.data.TextTrack;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextTracksClientDefaultImpl implements TextTracksClient, Lifecycle {
    /**
     * Told the selected track's index on every switch, alongside the video implementation.
     */
    private final HasTextTracks hasTextTracksProxy;
    private final CanFireEvents canFireCustomerEvents;

    /**
     * Filled by the constructor and emptied by destroy.
     */
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();

    /**
     * The last announced array, possibly with 608 tracks filtered out; null before the first
     * announcement and after RELEASE_START. Indexes given to setTextTrackByIndex are positions in
     * this array.
     */
    private TextTrack[] textTracks;
    private TextTrack currentTextTrack;
    /**
     * Rebuilt on each announcement and not cleared by RELEASE_START, so language requests after a
     * release use the previous media's map until the next announcement.
     */
    private Map<String,List<TextTrack>> languageToTextTracks;
    private String persistedLanguage;
    private boolean persistedCaptionsSelected;
    private boolean mediaStarted;
    /**
     * True between sending index -2 for 608 tracks and receiving the first cue; blocks
     * announcements meanwhile.
     */
    private boolean waitingForCues;
    private boolean got608Cues;
    /**
     * Set when MEDIA_START_POST arrives for an ad clip; the announcement is then left to
     * checkTextTrackStatus on heartbeats.
     */
    private boolean startedWithAd;
    /**
     * Set by any successful switch; suppresses every further announcement until RELEASE_START.
     */
    private boolean trackSelected;
    private boolean prepared;
    private final HasTextTracks hasTextTracksVideoImplementation;

    public TextTracksClientDefaultImpl(final HasTextTracks playbackStateTextTracks,
                                       final CanFireEvents customerEvents,
                                       final HasTextTracks hasTextTracksVideoImplementation,
                                       final HasPlaybackStatusHandler playbackStatusHandler,
                                       PlayerState playerState) {

        this.hasTextTracksProxy = playbackStateTextTracks;
        this.canFireCustomerEvents = customerEvents;
        this.hasTextTracksVideoImplementation = hasTextTracksVideoImplementation;

        // Buffering updates only matter the first time isBuffering is seen while prepared is
        // false.
        HandlerRegistration bufferingHandler = playbackStatusHandler.getOnBufferingUpdateHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackBufferingUpdate>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlaybackBufferingUpdate> event) {
                Debug.get().debug(this.getClass().getSimpleName() + " PlaybackBufferingUpdate handler");
                textTrackAvailableEventForBuffering(event);
            }
        });
        handlerRegistrations.add(bufferingHandler);

        HandlerRegistration playerStateStatus = playerState.getPlayerStateStatusTimelineHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStateStatusTimeline>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlayerStateStatusTimeline> event) {
                playerStateHandler(event.getValue());
            }
        });
        handlerRegistrations.add(playerStateStatus);

        HandlerRegistration cueHandler = playbackStatusHandler.getOnTextTrackCueHandler().addValueChangeHandler(new ValueChangeHandler<TextTrackCue>() {
            @Override
            public void onValueChange(ValueChangeEvent<TextTrackCue> event) {
                // Only the first cue after waiting begins does anything; clearing the flag here
                // makes later cues no-ops.
                if (waitingForCues) {
                    // we've gotten our cue, stop waiting
                    waitingForCues = false;
                    got608Cues = true;
                    // -1 is the same value the setters send to clear a selection.
                    hasTextTracksVideoImplementation.setTextTrackByIndex(-1);
                    maybeFireTextTracksAvailableEvent();
                }
            }
        });
        handlerRegistrations.add(cueHandler);
    }

    /**
     * Runs on each heartbeat but acts only after an ad-started media start; clearing startedWithAd
     * once a non-608 track exists means later heartbeats return at once, even if the announcement
     * is still skipped for another reason.
     */
    private void checkTextTrackStatus() {

        if (!startedWithAd) {
            return;
        }

        if (hasNon608TextTrack()) {
            startedWithAd = false;
            maybeFireTextTracksAvailableEvent();
        }
    }

    private void fireTextTrackSwitchEvent(TextTrack oldTrack, TextTrack newTrack) {
        Debug.get().debug("TextTracksClientDefaultImpl firing TextTrackSwitchedEvent " + oldTrack + " " + newTrack);
        canFireCustomerEvents.fireEvent(new TextTrackSwitchedEvent(oldTrack, newTrack));
    }

    /**
     * Scans the video implementation's current list, not the announced array.
     */
    private boolean has608TextTrack() {

            TextTrack[] currentTextTracks = hasTextTracksVideoImplementation.getTextTracks();
            for (TextTrack textTrack : currentTextTracks) {
                if (is608TextTrack(textTrack)) {
                    return true;
                }
            }
            return false;
    }

    private boolean hasNon608TextTrack() {

        TextTrack[] currentTextTracks = hasTextTracksVideoImplementation.getTextTracks();
        for (TextTrack textTrack : currentTextTracks) {
            if (isNot608TextTrack(textTrack)) {
                return true;
            }
        }
        return false;
    }

    private boolean is608TextTrack(TextTrack textTrack) {
        return (textTrack.getMIMEType().equalsIgnoreCase("application/eia-608") || textTrack.getMIMEType().equalsIgnoreCase("application/cea-608"));
    }

    /**
     * Exact negation of is608TextTrack; both compare the MIME type ignoring case.
     */
    private boolean isNot608TextTrack(TextTrack textTrack) {
        return !(textTrack.getMIMEType().equalsIgnoreCase("application/eia-608") || textTrack.getMIMEType().equalsIgnoreCase("application/cea-608"));
    }

    /**
     * Example: the video implementation lists an eng 608 track and a spa track with another type,
     * and no cue has been seen. Index -2 is sent and waiting starts, but since spa exists,
     * textTracks becomes [spa] and one track is announced. When the first cue arrives, the arrays
     * now differ, so the full two-track list is announced.
     */
    private void maybeFireTextTracksAvailableEvent() {
        // skip if these tracks were already announced, if playback is not yet
        // prepared and started, or while waiting for cues.
        if (Arrays.equals(textTracks, hasTextTracksVideoImplementation.getTextTracks()) ||
                !prepared || !mediaStarted || waitingForCues) {
            return;
        }
        // don't fire the event once a track has been selected
        if (trackSelected) {
            return;
        }

        // With only 608 tracks present this returns without announcing and leaves it to the cue
        // handler.
        if (has608TextTrack() && !got608Cues) {
            hasTextTracksVideoImplementation.setTextTrackByIndex(-2);
            waitingForCues = true;
            if (!hasNon608TextTrack()) {
                return;
            }
        }

        // The previous selection refers to the list being replaced.
        currentTextTrack = null;

        textTracks = has608TextTrack() && !got608Cues
                ?
                remove608TextTracks(hasTextTracksVideoImplementation.getTextTracks())
                :
                hasTextTracksVideoImplementation.getTextTracks();

        languageToTextTracks = new HashMap<>();

        for(TextTrack textTrack : textTracks) {
            // Null entries are left out of the language map but stay in the announced array and
            // its length.
            if (textTrack != null) {
                if (languageToTextTracks.get(textTrack.getLanguage()) == null) {
                    languageToTextTracks.put(textTrack.getLanguage(), new ArrayList<TextTrack>());
                }
                languageToTextTracks.get(textTrack.getLanguage()).add(textTrack);
            }
        }

        Debug.get().info(TextTracksClientDefaultImpl.class.getSimpleName() + " firing TextTracksAvailableEvent " + textTracks.length);
        canFireCustomerEvents.fireEvent(new TextTracksAvailableEvent(textTracks));

        if (persistedLanguage != null) {
            // Goes through the synchronized public setter, so a switch event fires if the
            // persisted choice selects a different track.
            setTextTrackByLanguage(persistedLanguage, persistedCaptionsSelected);
        }
    }

    /**
     * Synchronized against the public setters. RELEASE_START resets per-media flags but keeps
     * persistedLanguage, persistedCaptionsSelected and languageToTextTracks; states other than the
     * three cases are ignored.
     */
    synchronized private void playerStateHandler(PlayerStateStatusTimeline playerStateStatusTimeline) {

        switch (playerStateStatusTimeline.getState()) {

            case MEDIA_START_POST:

                Debug.get().debug(this.getClass().getSimpleName() + " beginning MEDIA_START_POST case");
                mediaStarted = true;
                if (playerStateStatusTimeline.getClip().isAd()) {
                    startedWithAd = true;
                } else {
                    maybeFireTextTracksAvailableEvent();
                }
                break;

            case RELEASE_START:

                Debug.get().debug(this.getClass().getSimpleName() + " beginning RELEASE_START case");
                prepared = false;
                mediaStarted = false;
                startedWithAd = false;
                waitingForCues = false;
                got608Cues = false;
                trackSelected = false;
                textTracks = null;
                currentTextTrack = null;
                break;

            case HEARTBEAT:

                Debug.get().debug(this.getClass().getSimpleName() + " beginning HEARTBEAT case");
                checkTextTrackStatus();
                break;
        }
    }

    /**
     * Keeps the original order of the non-608 tracks.
     */
    private TextTrack[] remove608TextTracks(TextTrack[] textTracks) {
        List<TextTrack> nonCea608Tracks = new ArrayList<>();
        for (TextTrack textTrack : textTracks) {
            if (isNot608TextTrack(textTrack)) {
                nonCea608Tracks.add(textTrack);
            }
        }

        return nonCea608Tracks.toArray(new TextTrack[nonCea608Tracks.size()]);
    }

    /**
     * A null or blank language clears an existing selection by sending -1 to both targets and
     * firing a switch event to null. Otherwise the first track of that language whose
     * closed-captions flag equals captions wins, falling back to the language's first track.
     * Example: map {en: [en subtitles, en CC]} and ("en", true) selects en CC; ("fr", true) only
     * logs a warning and leaves every field unchanged.
     */
    private void setTextTrackByLanguageInternal(String language, boolean captions, boolean canFireSwitchEvent) {

        if (language == null || language.trim().isEmpty()) {

            if (currentTextTrack == null) {
                Debug.get().warn("The same track selected, ignoring.", TextTracksClientDefaultImpl.class.getSimpleName());
                return;
            } else {
                TextTrack oldTrack = currentTextTrack;
                currentTextTrack = null;
                this.persistedLanguage = null;
                this.persistedCaptionsSelected = captions;
                this.hasTextTracksProxy.setTextTrackByIndex(-1);
                this.hasTextTracksVideoImplementation.setTextTrackByIndex(-1);
                this.fireTextTrackSwitchEvent(oldTrack, currentTextTrack);
            }
        }

        // Before any track list has been announced, the choice is only kept so it can be applied
        // once tracks are announced.
        if (languageToTextTracks == null) {
            // Kept so maybeFireTextTracksAvailableEvent can apply it right after the first
            // announcement.
            this.persistedLanguage = language;
            this.persistedCaptionsSelected = captions;
            return;
        }
        List<TextTrack> textTracks = languageToTextTracks.get(language);
        if (textTracks != null && !textTracks.isEmpty()) {
            TextTrack newTrack = null;
            for (TextTrack textTrack : textTracks) {
                if (textTrack.isClosedCaptions() == captions) {
                    newTrack = textTrack;
                    break;
                }
            }

            this.persistedCaptionsSelected = captions;

            if (newTrack == null) {
                newTrack = textTracks.get(0);
                Debug.get().warn("Requested language is not available with captions " + language + ", using any available text track for selected language", TextTracksClientDefaultImpl.class.getSimpleName());
            }

            TextTrack oldTrack = this.currentTextTrack;
            this.currentTextTrack = newTrack;
            // Updated before the same-track check, so reselecting the current track still
            // refreshes the persisted language.
            this.persistedLanguage = currentTextTrack.getLanguage();
            if (currentTextTrack == oldTrack) {
                Debug.get().warn("The same text track selected, ignoring.", TextTracksClientDefaultImpl.class.getSimpleName());
                return;
            }

            this.waitingForCues = false;
            this.trackSelected = true;
            // The video implementation is cleared with -1 before both targets receive the new
            // track's own index.
            this.hasTextTracksVideoImplementation.setTextTrackByIndex(-1);
            this.hasTextTracksProxy.setTextTrackByIndex(newTrack.getIndex());
            this.hasTextTracksVideoImplementation.setTextTrackByIndex(newTrack.getIndex());
            // False only when called from onResume, which reapplies the choice without notifying
            // customers.
            if (canFireSwitchEvent) {
                this.fireTextTrackSwitchEvent(oldTrack, currentTextTrack);
            }
        } else {
            Debug.get().warn("Requested language is not available " + language + ", ignoring", TextTracksClientDefaultImpl.class.getSimpleName());
        }
    }

    private void textTrackAvailableEventForBuffering(ValueChangeEvent<PlaybackBufferingUpdate> event) {
        // RELEASE_START resets prepared, so the first buffering update of each new media triggers
        // an announcement attempt again.
        boolean firstBuffering = event.getValue().isBuffering() && !prepared;
        if (firstBuffering) {
            prepared = true;
            maybeFireTextTracksAvailableEvent();
        }
    }

    public void destroy() {
        // Each registration is removed before its handler is unregistered, so a second call finds
        // the list empty and does nothing.
        while(!handlerRegistrations.isEmpty()) {
            handlerRegistrations.remove(0).removeHandler();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Clearing the track first stops the same-track check from skipping the reapply. With no
        // persisted language this only logs a warning, because the current track is now null.
        currentTextTrack = null;
        setTextTrackByLanguageInternal(persistedLanguage, persistedCaptionsSelected, false);
    }

    @Override
    public synchronized void setTextTrackByIndex(int index) {
        // Accepts -1 to clear or a position within the announced array. The value sent onward is
        // the track's own getIndex(), not the position, which can differ once 608 tracks were
        // filtered out.
        if (textTracks == null || index >= textTracks.length || index < -1) {
            Debug.get().warn("Bad text track index " + index + ", ignoring.", TextTracksClientDefaultImpl.class.getSimpleName());
        } else {
            TextTrack oldTrack = this.currentTextTrack;
            // Clearing with -1 keeps the previous captions preference.
            persistedCaptionsSelected = index == -1 ? persistedCaptionsSelected : textTracks[index].isClosedCaptions();
            this.currentTextTrack = index == -1 ? null : this.textTracks[index];
            this.persistedLanguage = index != -1 ? this.textTracks[index].getLanguage() : null;
            if (currentTextTrack == oldTrack) {
                Debug.get().warn("The same track selected, ignoring.", TextTracksClientDefaultImpl.class.getSimpleName());
            } else {
                waitingForCues = false;
                trackSelected = true;
                this.hasTextTracksVideoImplementation.setTextTrackByIndex(-1);
                this.hasTextTracksProxy.setTextTrackByIndex(index == -1 ? -1 : this.textTracks[index].getIndex());
                this.hasTextTracksVideoImplementation.setTextTrackByIndex(index == -1 ? -1 : this.textTracks[index].getIndex());
                this.fireTextTrackSwitchEvent(oldTrack, currentTextTrack);
            }
        }
    }

    @Override
    public void setTextTrackByLanguage(String language) {
        // Defaults captions to false.
        setTextTrackByLanguage(language, false);
    }

    @Override
    public synchronized void setTextTrackByLanguage(String language, boolean captions) {
        setTextTrackByLanguageInternal(language, captions, true);
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }
}
