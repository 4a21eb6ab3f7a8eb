/*
 * Routes Android media-player calls (start, pause, seek, position, duration, buffering) and text
 * and audio track calls to the backend that matches the current player type. switchPlayerType
 * replaces the active player control and the active text and audio track sources together. The ad,
 * content and live types use controllers that wrap timeline views, while standby uses the injected
 * standby control and empty track sources. Until the first switch, and while on standby, seeks go
 * into a preload seek cache instead of a player. get returns the timeline functional view for any
 * given type, whatever the current type is.
 */
package com.calbeto.pdk.state.impl.android;

import android.widget.MediaController;

import com.calbeto.adk.audiotracks.api.HasAudioTracks;
import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.timeline.api.TimelineFunctionalView;
import com.calbeto.adk.timeline.timeline.api.TimelineView;
import com.calbeto.adk.timeline.timeline.core.TimelineViewAdsLegacyImpl;
import com.calbeto.adk.timeline.timeline.core.TimelineViewContentImpl;
import com.calbeto.adk.timeline.timeline.core.TimelineViewLiveImpl;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.ads.api.HasAdAudioTracks;
import com.calbeto.pdk.ads.api.HasAdHasAudioTracks;
import com.calbeto.pdk.ads.api.HasAdHasTextTracks;
import com.calbeto.pdk.ads.api.HasAdTextTracks;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.playback.api.metrics.PlaybackMetrics;
import com.calbeto.pdk.player.control.api.HasLiveMediaPlayerControl;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;
import com.calbeto.pdk.smil.api.shared.data.AudioTrack;
import com.calbeto.pdk.smil.api.shared.data.TextTrack;
import com.calbeto.pdk.state.api.CanGetTimelineFunctionalView;
import com.calbeto.pdk.state.api.CustomerMediaControllerRequest;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.impl.android.mediaplayerControl.seekCache.PreloadSeekCache;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements several interfaces and returns itself from asMediaPlayerControl and
 * getPlaybackMetrics, so callers holding those views follow every later player-type switch.
 */
public class MediaPlayerControlProxyTimelineImpl implements MediaPlayerControlProxy, HasMediaPlayerControl,
                                                            MediaController.MediaPlayerControl, HasPlaybackMetrics,
                                                            PlaybackMetrics, HasTextTracks, HasAudioTracks,
                                                            CanGetTimelineFunctionalView {

    /**
     * Read only in the AD branch of switchPlayerType to pick the ad track sources; when it is null
     * or has no map entry, the standby sources are used.
     */
    private String adMediaControllerId;
    /**
     * Null until the first switchPlayerType call; seekTo treats null the same as STANDBY.
     */
    private PlayerType playerType;

    /**
     * Filled once in the constructor, keyed by each source's getId(); a later source with the same
     * id replaces the earlier one.
     */
    private final Map<String, HasAdTextTracks> adTextTracks = new HashMap<>();
    private final Map<String, HasAdAudioTracks> adAudioTracks = new HashMap<>();
    /**
     * Fallback sources that report no tracks and ignore selection, used on standby and for ads
     * with no matching source.
     */
    private final HasTextTracks hasTextTracksStandBy = new HasTextTracksStandbyImpl();
    private final HasAudioTracks hasAudioTracksStandBy = new HasAudioTracksStandbyImpl();
    /**
     * Start at the standby sources so that track queries made before any switch return empty
     * arrays instead of failing.
     */
    private HasTextTracks currentHasTextTracks = hasTextTracksStandBy;
    private HasAudioTracks currentHasAudioTracks = hasAudioTracksStandBy;
    /**
     * Fired by start and pause before the call is forwarded, so registered handlers see the
     * request on every player type, including standby.
     */
    private final HasValueChangeHandlers<CustomerMediaControllerRequest> customerMediaControllerRequestHandler = new HasValueChangeHandlersTrait<>();
    /**
     * Returned by get for any type without a dedicated view, which includes STANDBY.
     */
    private final TimelineFunctionalView timelineFunctionalViewStandby = new TimelineFunctionalViewStandby();
    /**
     * Used only by isLive, so liveness is read from this control whatever the current player type
     * is.
     */
    private final HasLiveMediaPlayerControl videoKernelLiveMediaPlayerControl;
    private final HasMediaPlayerControl standbyMediaPlayerControl;
    /**
     * Controllers that wrap the timeline views as player controls. switchPlayerType assigns one of
     * them to currentMediaPlayerControl.
     */
    private final HasMediaPlayerControl timelineViewAds;
    private final HasMediaPlayerControl timelineViewContent;
    private final HasMediaPlayerControl timelineViewLive;
    private final TimelineFunctionalView timelineFunctionalViewAds;
    private final TimelineFunctionalView timelineFunctionalViewContent;
    private final TimelineFunctionalView timelineFunctionalViewLive;
    private final HasTextTracks hasTextTracksVideoImplementation;

    private final HasAudioTracks hasAudioTracksVideoImplementation;
    private final PreloadSeekCache seekRequestCache;

    /**
     * Target of all forwarded media-player calls; it is replaced only by switchPlayerType.
     */
    private HasMediaPlayerControl currentMediaPlayerControl;

    @Inject
    public MediaPlayerControlProxyTimelineImpl(@Named("standbyMediaPlayerControl") HasMediaPlayerControl standbyMediaPlayerControl, @Named("hasTextTracksVideoImplementation") HasTextTracks hasTextTracksVideoImplementation,
                                               @Named("hasAudioTracksVideoImplementation") HasAudioTracks hasAudioTracksVideoImplementation, @Named("videoKernelLiveMediaPlayerControl") HasLiveMediaPlayerControl videoKernelLiveMediaPlayerControl,
                                               HasAdHasTextTracks adHasTextTracks, HasAdHasAudioTracks adHasAudioTracks, PreloadSeekCache seekRequestCache, TimelineViewAdsLegacyImpl adsTimelineViewImpl,
                                               TimelineViewContentImpl contentTimelineViewImpl, TimelineViewLiveImpl liveTimelineViewImpl) {
        this.videoKernelLiveMediaPlayerControl = videoKernelLiveMediaPlayerControl;
        this.standbyMediaPlayerControl = standbyMediaPlayerControl;
        // Each timeline implementation is used twice: here it is wrapped for playback control, and
        // below its functional view is kept for get.
        timelineViewAds = new TimelineViewController(adsTimelineViewImpl);
        timelineViewContent = new TimelineViewController(contentTimelineViewImpl);
        timelineViewLive = new TimelineViewController(liveTimelineViewImpl);
        timelineFunctionalViewAds = adsTimelineViewImpl.asTimelineFunctionalView();
        timelineFunctionalViewContent = contentTimelineViewImpl.asTimelineFunctionalView();
        timelineFunctionalViewLive = liveTimelineViewImpl.asTimelineFunctionalView();

        this.hasTextTracksVideoImplementation = hasTextTracksVideoImplementation;
        this.hasAudioTracksVideoImplementation = hasAudioTracksVideoImplementation;
        this.seekRequestCache = seekRequestCache;
        // Indexes the ad track sources by id so that switchPlayerType can look them up by
        // adMediaControllerId.
        for (HasAdTextTracks textTracks : adHasTextTracks.getTextTracks()) {
            adTextTracks.put(textTracks.getId(), textTracks);
        }
        for (HasAdAudioTracks audioTracks : adHasAudioTracks.getAudioTracks()) {
            adAudioTracks.put(audioTracks.getId(), audioTracks);
        }
        currentMediaPlayerControl = standbyMediaPlayerControl;
    }

    @Override
    public boolean canPause() {
        return currentMediaPlayerControl.asMediaPlayerControl().canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return currentMediaPlayerControl.asMediaPlayerControl().canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return currentMediaPlayerControl.asMediaPlayerControl().canSeekForward();
    }

    @Override
    public TimelineFunctionalView get(PlayerType playerType) {
        // Switching on a null type throws NullPointerException in Java, so callers must pass a
        // value.
        switch (playerType) {
            case AD:
                return timelineFunctionalViewAds;
            case CONTENT:
                return timelineFunctionalViewContent;
            case LIVE:
                return timelineFunctionalViewLive;
            default:
                return timelineFunctionalViewStandby;
        }
    }

    @Override
    public AudioTrack[] getAudioTracks() {
        return currentHasAudioTracks.getAudioTracks();
    }

    /**
     * Always 0; unlike the wrapped timeline controllers, this value is not taken from the active
     * control.
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return currentMediaPlayerControl.asMediaPlayerControl().getBufferPercentage();
    }

    @Override
    public AudioTrack getCurrentAudioTrack() {
        return currentHasAudioTracks.getCurrentAudioTrack();
    }

    public HasMediaPlayerControl getCurrentMediaPlayerControl() {
        return currentMediaPlayerControl;
    }

    @Override
    public int getCurrentPosition() {
        return currentMediaPlayerControl.asMediaPlayerControl().getCurrentPosition();
    }

    @Override
    public HasValueChangeHandlers<CustomerMediaControllerRequest> getCustomerMediaControllerRequestHandler() {
        return customerMediaControllerRequestHandler;
    }

    @Override
    public int getDuration() {
        return currentMediaPlayerControl.asMediaPlayerControl().getDuration();
    }

    /**
     * Always 0; liveness itself comes from isLive, which asks the kernel live control.
     */
    @Override
    public long getLiveCurrentPosition() {
        return 0;
    }

    @Override
    public PlaybackMetrics getPlaybackMetrics() {
        return this;
    }

    @Override
    public PlayerType getPlayerType() {
        return this.playerType;
    }

    @Override
    public TextTrack[] getTextTracks() {
        return currentHasTextTracks.getTextTracks();
    }

    @Override
    public boolean isLive() {
        return videoKernelLiveMediaPlayerControl.asLiveMediaPlayerControl().isLive();
    }

    @Override
    public boolean isPlaying() {
        return currentMediaPlayerControl.asMediaPlayerControl().isPlaying();
    }

    @Override
    public void pause() {
        // The customer event is fired first and the active control pauses afterwards, so handlers
        // run before the player changes state.
        customerMediaControllerRequestHandler.fireEvent(new ValueChangeEvent<>(new CustomerMediaControllerRequest(CustomerMediaControllerRequest.Type.PAUSE)));
        currentMediaPlayerControl.asMediaPlayerControl().pause();
    }

    @Override
    public void seekTo(int position) {
        // While on standby the seek is cached until a real player is active
        if (playerType == null || playerType.equals(PlayerType.STANDBY)) {
            // For example, seekTo(30000) before any switch stores 30000 in the cache, and the
            // active control is not called.
            seekRequestCache.setSeekLocation(position);
        } else {
            // After a switch to CONTENT, seekTo(30000) reaches the content TimelineViewController,
            // which calls timelineView.seek(30000).
            currentMediaPlayerControl.asMediaPlayerControl().seekTo(position);
        }
    }

    @Override
    public void setAdMediaControllerId(String mediaControllerId) {
    }

    @Override
    public void setAudioTrackByIndex(int index) {
        // Goes to whichever audio source is active; on standby the standby source ignores the
        // index.
        currentHasAudioTracks.setAudioTrackByIndex(index);
    }

    @Override
    public void setTextTrackByIndex(int index) {
        currentHasTextTracks.setTextTrackByIndex(index);
    }

    @Override
    public void start() {
        // As in pause, the START request is fired to handlers before the active control starts.
        customerMediaControllerRequestHandler.fireEvent(new ValueChangeEvent<>(new CustomerMediaControllerRequest(CustomerMediaControllerRequest.Type.START)));
        currentMediaPlayerControl.asMediaPlayerControl().start();
    }

    @Override
    public void switchPlayerType(PlayerType playerType) {
        // The type is stored before the switch, so getPlayerType and seekTo see the new value at
        // once.
        this.playerType = playerType;
        switch (playerType) {
            case AD:
                currentMediaPlayerControl = timelineViewAds;
                // Text and audio are chosen separately. For example, an id that has text tracks
                // but no audio entry gets the ad's text tracks and the empty standby audio.
                if (adMediaControllerId != null && adTextTracks.containsKey(adMediaControllerId)) {
                    currentHasTextTracks = adTextTracks.get(adMediaControllerId);
                } else {
                    currentHasTextTracks = hasTextTracksStandBy;
                }
                if (adMediaControllerId != null && adAudioTracks.containsKey(adMediaControllerId)) {
                    currentHasAudioTracks = adAudioTracks.get(adMediaControllerId);
                } else {
                    currentHasAudioTracks = hasAudioTracksStandBy;
                }
                break;
            case CONTENT:
                currentMediaPlayerControl = timelineViewContent;
                // Content and live share the video track sources and differ only in which timeline
                // controller handles playback.
                currentHasTextTracks = hasTextTracksVideoImplementation;
                currentHasAudioTracks = hasAudioTracksVideoImplementation;
                break;
            case LIVE:
                currentMediaPlayerControl = timelineViewLive;
                currentHasTextTracks = hasTextTracksVideoImplementation;
                currentHasAudioTracks = hasAudioTracksVideoImplementation;
                break;
            case STANDBY:
                currentMediaPlayerControl = standbyMediaPlayerControl;
                currentHasTextTracks = hasTextTracksStandBy;
                currentHasAudioTracks = hasAudioTracksStandBy;
                break;
            // Any other type keeps the previous control and track sources, although playerType
            // already holds the new value.
            default:
                break;
        }
    }

    @Override
    public MediaController.MediaPlayerControl asMediaPlayerControl() {
        return this;
    }

    /**
     * Reports no audio: an empty array, a null current track, and track selection is ignored.
     */
    private static class HasAudioTracksStandbyImpl implements HasAudioTracks {

        @Override
        public AudioTrack[] getAudioTracks() {
            return new AudioTrack[0];
        }

        @Override
        public AudioTrack getCurrentAudioTrack() {
            return null;
        }

        @Override
        public void setAudioTrackByIndex(int index) {
            // do nothing
        }
    }

    /**
     * Reports an empty text track array and ignores any selection index.
     */
    private static class HasTextTracksStandbyImpl implements com.calbeto.adk.texttracks.api.HasTextTracks {
        @Override
        public TextTrack[] getTextTracks() {
            return new TextTrack[0];
        }

        @Override
        public void setTextTrackByIndex(int index) {
            // I do Nothing.
        }
    }

    /**
     * Ignores its arguments and returns -1 for position and duration and null as the seek
     * location.
     */
    private static class TimelineFunctionalViewStandby implements com.calbeto.adk.timeline.timeline.api.TimelineFunctionalView {
        @Override
        public int getCurrentPosition(Media[] ignored, Media ignored2, int ignored3) {
            return -1;
        }

        @Override
        public int getDuration(Media[] ignored, Media ignored2) {
            return -1;
        }

        @Override
        public Location seekTo(Media[] ignored, Media ignored2, int ignored3) {
            return null;
        }

    }

    /**
     * Adapts a TimelineView to the media-player interface. Position, duration, pause, seek and
     * start call the view's own methods, while capability, buffering, session and isPlaying
     * queries go through the view's asMediaPlayerControl().
     */
    private static class TimelineViewController implements MediaController.MediaPlayerControl, HasMediaPlayerControl {

        private final TimelineView timelineView;

        @Override
        public boolean canPause() {
            return timelineView.asMediaPlayerControl().canPause();
        }

        @Override
        public boolean canSeekBackward() {
            return timelineView.asMediaPlayerControl().canSeekBackward();
        }

        @Override
        public boolean canSeekForward() {
            return timelineView.asMediaPlayerControl().canSeekForward();
        }

        @Override
        public int getAudioSessionId() {
            return timelineView.asMediaPlayerControl().getAudioSessionId();
        }

        @Override
        public int getBufferPercentage() {
            return timelineView.asMediaPlayerControl().getBufferPercentage();
        }

        @Override
        public int getCurrentPosition() {
            return timelineView.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return timelineView.getDuration();
        }

        @Override
        public boolean isPlaying() {
            return timelineView.asMediaPlayerControl().isPlaying();
        }

        @Override
        public void pause() {
            timelineView.pause();
        }

        @Override
        public void seekTo(int millis) {
            // The millisecond position is passed unchanged to the timeline view's seek.
            timelineView.seek(millis);
        }

        @Override
        public void start() {
            timelineView.start();
        }

        /**
         * Only the enclosing class creates these controllers, one for each timeline view.
         */
        private TimelineViewController(TimelineView timelineView) {
            this.timelineView = timelineView;
        }

        /**
         * Returns itself, so the proxy's forwarded calls arrive at the overrides above.
         */
        @Override
        public MediaController.MediaPlayerControl asMediaPlayerControl() {
            return this;
        }
    }
}
