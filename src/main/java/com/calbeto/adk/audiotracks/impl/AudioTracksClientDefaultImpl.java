/*
 * Tracks the audio tracks of the playing media and tells customer listeners when a track list
 * becomes available and when the selected track changes. Timeline states and buffering updates
 * drive it. A list is reported only after buffering has been seen, media has started and the list
 * differs from the last one reported. For an ad clip, heartbeats poll until more than one track
 * appears. The language of the last selection survives release and resume and is reapplied to
 * later multi-track media.
 */
package com.calbeto.adk.audiotracks.impl;

import com.calbeto.adk.audiotracks.api.AudioTracksClient;
import com.calbeto.adk.audiotracks.api.HasAudioTracks;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.data.AudioTrackSwitchedEvent;
import com.calbeto.adk.player.event.api.data.AudioTracksAvailableEvent;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.MediaStartEventDispatcher;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackBufferingUpdate;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.smil.api.shared.data.AudioTrack;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioTracksClientDefaultImpl implements AudioTracksClient, Lifecycle
{
    private final java.util.List<HandlerRegistration> handlerRegistrations = new java.util.ArrayList<HandlerRegistration>();
    private final HasAudioTracks hasAudioTracksProxy;
    private final CanFireEvents canFireCustomerEvents;
    private final CustomerEventBusState customerEventBusState;
    private final HasAudioTracks hasAudioTracksVideoImplementation;
    private final MediaStartEventDispatcher mediaStartEventDispatcher;
    /**
     * Null before the first report and after release, so the next list always counts as new.
     */
    private AudioTrack[] audioTracks;
    private AudioTrack currentAudioTrack;
    /**
     * Rebuilt with each reported list; keys are exact language strings and each list keeps array
     * order.
     */
    private Map<String, List<AudioTrack>> languageToAudioTracks;
    /**
     * Kept across release so later media and resume can restore the choice.
     */
    private String persistedLanguage;
    /**
     * Set by a buffering update and cleared on release; one of the three conditions for reporting
     * tracks.
     */
    private boolean prepared;
    /**
     * Starts true so a first single-track media fires no switch event, and is not reset on release
     * because it records what the previous media had.
     */
    private boolean hasSingleTrack = true;
    /**
     * Set when a started clip is an ad; heartbeats keep polling the player while it is true.
     */
    private boolean startedWithAd;
    private boolean mediaStarted;

    public AudioTracksClientDefaultImpl(HasAudioTracks hasAudioTracksProxy, CanFireEvents canFireCustomerEvents,
                                        CustomerEventBusState customerEventBusState,
                                        HasAudioTracks hasAudioTracksVideoImplementation,
                                        MediaStartEventDispatcher mediaStartEventDispatcher,
                                        HasPlaybackStatusHandler playbackStatusHandler,
                                        MediaPlayingTimer mediaPlayingTimer,
                                        PlayerState playerState)
    {
        this.hasAudioTracksProxy = hasAudioTracksProxy;
        this.canFireCustomerEvents = canFireCustomerEvents;
        this.customerEventBusState = customerEventBusState;
        this.hasAudioTracksVideoImplementation = hasAudioTracksVideoImplementation;
        this.mediaStartEventDispatcher = mediaStartEventDispatcher;

        // Only release, media start and heartbeat states are acted on; others are ignored.
        handlerRegistrations.add(playerState.getPlayerStateStatusTimelineHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStateStatusTimeline>()
        {
            @Override
            public void onValueChange(ValueChangeEvent<PlayerStateStatusTimeline> event)
            {
                playerStateHandler(event.getValue());
            }
        }));

        // Updates that do not report buffering change nothing.
        handlerRegistrations.add(playbackStatusHandler.getOnBufferingUpdateHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackBufferingUpdate>()
        {
            @Override
            public void onValueChange(ValueChangeEvent<PlaybackBufferingUpdate> event)
            {
                if (event.getValue().isBuffering())
                {
                    prepared = true;
                    maybeFireAudioTracksAvailableEvent();
                }
            }
        }));
    }

    /**
     * A one-track list after an ad never triggers the report from here, though a later buffering
     * update still can.
     */
    private void checkAudioTrackStatus()
    {
        if (startedWithAd && hasAudioTracksVideoImplementation.getAudioTracks().length > 1)
        {
            startedWithAd = false;
            maybeFireAudioTracksAvailableEvent();
        }
    }

    private synchronized void maybeFireAudioTracksAvailableEvent()
    {
        // Arrays.equals treats the null field as unequal to any list, so after release even an
        // identical list is reported again.
        if (!Arrays.equals(audioTracks, hasAudioTracksVideoImplementation.getAudioTracks()) && prepared && mediaStarted)
        {
            audioTracks = hasAudioTracksVideoImplementation.getAudioTracks();
            populateLanguageToIndex();
            Debug.get().info("AudioTracksClientDefaultImpl firing AudioTracksAvailableEvent " + audioTracks.length);
            canFireCustomerEvents.fireEvent(new AudioTracksAvailableEvent(audioTracks));

            // Report the current track when this media or the previous one had more than one track.
            if (!hasSingleTrack || audioTracks.length > 1)
            {
                hasSingleTrack = audioTracks.length < 2;
                // Reapplying the language fires its own switch event unless the current track
                // already has that language or no track matches it.
                if (persistedLanguage != null && !hasSingleTrack)
                {
                    setAudioTrackByLanguageInternal(persistedLanguage, true);
                }
                else
                {
                    currentAudioTrack = hasSingleTrack ? null : hasAudioTracksVideoImplementation.getCurrentAudioTrack();
                    Debug.get().info("AudioTracksClientDefaultImpl firing AudioTrackSwitchedEvent " + null + " " + currentAudioTrack);
                    canFireCustomerEvents.fireEvent(new AudioTrackSwitchedEvent(null, currentAudioTrack));
                    startedWithAd = false;
                }
            }
        }
    }

    /**
     * Holds the instance lock, as maybeFireAudioTracksAvailableEvent does, so a timeline state and
     * a buffering-triggered report never run at once.
     */
    private synchronized void playerStateHandler(PlayerStateStatusTimeline playerStateStatusTimeline)
    {
        switch (playerStateStatusTimeline.getState())
        {
            case RELEASE_START:
                resetClientStateForRelease();
                break;
            case MEDIA_START_POST:
                setAudioTracksForMediaStart(playerStateStatusTimeline.getClip());
                break;
            case HEARTBEAT:
                checkAudioTrackStatus();
                break;
            default:
                break;
        }
    }

    private void populateLanguageToIndex()
    {
        // Example: tracks en(0), es(1), en(2) map en to [0, 2] and es to [1].
        languageToAudioTracks = new HashMap<String, List<AudioTrack>>();
        for (AudioTrack audioTrack : audioTracks)
        {
            if (languageToAudioTracks.get(audioTrack.getLanguage()) == null)
            {
                languageToAudioTracks.put(audioTrack.getLanguage(), new ArrayList<AudioTrack>());
            }
            languageToAudioTracks.get(audioTrack.getLanguage()).add(audioTrack);
        }
    }

    private void resetClientStateForRelease()
    {
        // Leaves the stored language, hasSingleTrack and the language map in place for the next
        // media.
        prepared = false;
        mediaStarted = false;
        startedWithAd = false;
        audioTracks = null;
        currentAudioTrack = null;
    }

    private void setAudioTrackByLanguageInternal(String language, boolean forceChange)
    {
        if (language == null || language.trim().isEmpty())
        {
            Debug.get().info("Language can not be null or empty!");
            return;
        }

        // The comparison here ignores case, but the map lookup below does not, so "EN" finds
        // nothing when the key is "en".
        if (currentAudioTrack != null && currentAudioTrack.getLanguage().equalsIgnoreCase(language))
        {
            Debug.get().info("The same audio language is selected.");
            return;
        }

        // The map is still null if no track list has been reported yet.
        List<AudioTrack> audioTracks = languageToAudioTracks == null ? null : languageToAudioTracks.get(language);
        if (audioTracks != null && !audioTracks.isEmpty())
        {
            // With en at indexes 0 and 2, index 0 is chosen.
            AudioTrack selectedTrack = audioTracks.get(0);

            // need to set tracks on the player to apply the track change
            hasAudioTracksVideoImplementation.setAudioTrackByIndex(selectedTrack.getIndex());
            Debug.get().info("AudioTracksClientDefaultImpl firing AudioTrackSwitchedEvent " + currentAudioTrack + " " + selectedTrack);
            // The event is built before currentAudioTrack changes, so it carries the old track as
            // the previous one.
            canFireCustomerEvents.fireEvent(new AudioTrackSwitchedEvent(currentAudioTrack, selectedTrack));
            currentAudioTrack = selectedTrack;
            persistedLanguage = language;
        }
        else
        {
            Debug.get().info("No tracks found for current language.");
        }
    }

    private void setAudioTracksForMediaStart(Clip clip)
    {
        // Ad clips also set this, so a buffering update during an ad can report tracks without
        // waiting for a heartbeat.
        mediaStarted = true;
        if (!clip.isAd())
        {
            maybeFireAudioTracksAvailableEvent();
        }
        else
        {
            startedWithAd = true;
        }
    }

    @Override
    public void destroy()
    {
        // Only the handlers are detached; state fields and the stored language stay as they are.
        while(!handlerRegistrations.isEmpty())
        {
            handlerRegistrations.remove(0).removeHandler();
        }
    }

    @Override
    public void onPause(){}

    @Override
    public void onResume()
    {
        // Clearing the track skips the same-language check, so the stored language is pushed to
        // the player again and a switch from null fires; with no stored language only a log line
        // results.
        currentAudioTrack = null;
        setAudioTrackByLanguageInternal(persistedLanguage, false);
    }

    @Override
    public void setAudioTrackByIndex(int audioTrackIndex)
    {
        // The array is still null if no track list has been reported yet.
        if (audioTracks == null || audioTrackIndex < 0 || audioTrackIndex >= audioTracks.length)
        {
            Debug.get().info("Requested audio track index is out of bounds.");
            return;
        }

        if (audioTracks[audioTrackIndex].equals(currentAudioTrack))
        {
            Debug.get().info("The same audio track is selected.");
        }
        else
        {
            hasAudioTracksVideoImplementation.setAudioTrackByIndex(audioTrackIndex);
            Debug.get().info("AudioTracksClientDefaultImpl firing AudioTrackSwitchedEvent " + currentAudioTrack + " " + audioTracks[audioTrackIndex]);
            canFireCustomerEvents.fireEvent(new AudioTrackSwitchedEvent(currentAudioTrack, audioTracks[audioTrackIndex]));
            currentAudioTrack = audioTracks[audioTrackIndex];
            // Choosing by index also stores that track's language for later reapplying.
            persistedLanguage = currentAudioTrack.getLanguage();
        }
    }

    @Override
    public void setAudioTrackByLanguage(final String audioLanguageCode)
    {
        setAudioTrackByLanguageInternal(audioLanguageCode, true);
    }

    @Override
    public Lifecycle getLifecycle()
    {
        return this;
    }
}
