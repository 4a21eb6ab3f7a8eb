/*
 * Drives ad groups by handing each queued ad clip to the first advertiser plugin that claims it
 * and preloads it. onPlay indexes the playlist's clips in the state object and lets every plugin
 * prepare. onChapterChange and onFinish load the ad clips before a chapter or after the last one,
 * then start processing. Plugin events and errors come back through the AsyncRunner, and each pod
 * end moves to the next clip until the queue empties, when an AdGroupFinish event fires. The state
 * object and currentAdvertiserImplementation are the shared values these paths read and change.
 */
package com.calbeto.pdk.state.impl.shared.ads.impl;

import com.calbeto.adk.videokernel.api.CanShowVideo;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.ads.api.AdErrorException;
import com.calbeto.pdk.ads.api.AdPlaybackState;
import com.calbeto.pdk.ads.api.AdvertiserImplementationShared;
import com.calbeto.pdk.ads.api.HasAdvertiserImplementations;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.CanShowPlayer;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.api.PlaybackPlayer;
import com.calbeto.pdk.state.api.event.AdGroupFinish;
import com.calbeto.pdk.state.impl.shared.ads.AdController;
import com.calbeto.pdk.state.impl.shared.ads.AdControllerState;
import com.calbeto.pdk.state.impl.shared.ads.AdPlaybackControl;
import com.calbeto.pdk.state.impl.shared.player.contentutil.ContentCopier;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

import java.util.Collection;

public class AdControllerImpl implements AdController {
    /**
     * Lets the caller decide where deferred work runs, and plugin events and errors are handled
     * through it.
     */
    public interface AsyncRunner {
        public interface AsyncRunnable {
            void run();
        }
        public void run(AsyncRunnable runnable);
    }

    private final ContentCopier copier = new ContentCopier();

    private final HasValueChangeHandlers<AdGroupFinish> adGroupFinishHandler = new HasValueChangeHandlersTrait<AdGroupFinish>();

    /**
     * Holds the ad queue and the active flag, and is built here with its own cache rather than
     * injected.
     */
    AdControllerState state = new AdControllerStateImpl(new AdClipCache());
    /**
     * The plugin currently in charge of an ad; events and errors from any other plugin are
     * dropped.
     */
    private AdvertiserImplementationShared currentAdvertiserImplementation = null;
    private final AdPlaybackControl playbackControl;
    private final AsyncRunner asyncRunner;
    private final CanShowPlayer canShowPlayer;
    private final CanShowVideo canShowVideo;
    private final PlaybackPlayer playbackPlayer;
    private final MediaPlayerControlProxy mediaPlayerControlProxy;
    private final Collection<AdvertiserImplementationShared> advertiserImplementations;

    @Inject
    public AdControllerImpl(HasAdvertiserImplementations hasAdImpl, AdPlaybackControl playbackControl,
                            AsyncRunner asyncRunner,
                            CanShowPlayer canShowPlayer, CanShowVideo canShowVideo, PlaybackPlayer playbackPlayer,
                            MediaPlayerControlProxy mediaPlayerControlProxy) {
        super();
        this.playbackControl = playbackControl;
        this.asyncRunner = asyncRunner;
        this.canShowPlayer = canShowPlayer;
        this.canShowVideo = canShowVideo;
        this.playbackPlayer = playbackPlayer;
        this.mediaPlayerControlProxy = mediaPlayerControlProxy;
        advertiserImplementations = hasAdImpl.getAdvertiserImplementations();
        // Listeners are attached once, here, to the plugins in the collection taken at
        // construction.
        registerEventListeners();
    }

    private void asyncErrorHandler(final AdvertiserImplementationShared advertiserImplementation, final ValueChangeEvent<AdErrorException> event) {
        //If this event is not for the current plugin, bail since we don't care.
        if (advertiserImplementation != currentAdvertiserImplementation) {
            return;
        }

        // The plugin check runs immediately, while the active check and the skip to the next ad
        // are deferred through the AsyncRunner, so state is read when the task runs.
        asyncRunner.run(new AsyncRunner.AsyncRunnable() {
            @Override
            public void run() {
                if (state.isActive()) {
                    Debug.get().error(String.format("AdController got plugin error event on clip index %s, skipping ad. Error: %s",
                                state.getCurrentAdClip().getClipIndex(),
                                event.getValue()));
                    processNextAdOrExit();
                } else {
                    Debug.get().warn(String.format("AdController got plugin error event outside of active state, ignoring. Error: %s",
                                event.getValue()));
                }
            }
        });
    }

    private void exitAdPlayback() {
        Debug.get().info(String.format("AdController exit Ad Playback"));
        // State is reset to IDLE before AdGroupFinish fires, so handlers see the controller as
        // inactive.
        state.exitAdPlayback();
        adGroupFinishHandler.fireEvent(new ValueChangeEvent<AdGroupFinish>(new AdGroupFinish()));
    }

    private void processNextAdOrExit() {
        // Pops the next clip; an empty queue yields null and marks the state FINISHED, which sends
        // control to the exit branch below.
        Clip clip = state.getAndIncrementNextAdClip();
        if (state.isActive()) {
            Debug.get().info(String.format("AdController processing clip index %s", clip.getClipIndex()));
            boolean advertiserFound = false;
            for (AdvertiserImplementationShared advertiserImpl : advertiserImplementations) {
                if (!advertiserImpl.isAdClip(clip)) {
                    continue;
                }

                //Since this is a valid plugin for this run set the controller.
                currentAdvertiserImplementation = advertiserImpl;
                // The plugin and both controller ids are set before preloadPod, so a plugin that
                // fails to preload stays current until another one claims a clip.
                mediaPlayerControlProxy.setAdMediaControllerId(currentAdvertiserImplementation.getId());

                playbackControl.setAdMediaControllerId(currentAdvertiserImplementation.getId());

                boolean isAdClipLoaded = advertiserImpl.preloadPod(clip);
                if (!isAdClipLoaded) {
                    Debug.get().info("AdvertiserImplementation returned 'False' from preloadPod, trying next plugin");
                    continue;
                }

                if (advertiserImpl.hasPlaybackView()) {
                    Debug.get().info("AdvertiserImplementation returned 'True' from hasPlaybackView: pausing and hiding player");
                    // Only plugins that draw their own view get the content player paused and
                    // hidden.
                    playbackPlayer.pause(true);
                    canShowPlayer.hide();
                    canShowVideo.hide();
                }

                Debug.get().info("AdvertiserImplementation returned 'True' from preloadPod: starting ad playback, setting mediaplayercontroller to ad controller");
                // The switch to the AD player type and the start of playbackControl happen only
                // after a successful preload, and the loop ends at the first such plugin.
                mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.AD);
                playbackControl.start();
                advertiserFound = true;
                break;
            }

            if (!advertiserFound) {
                Debug.get().info("No valid AdvertiserImplementation found, skipping ad playback");
                // Recursion moves to the next queued clip. For example, if no plugin takes A in
                // queue [A, B], B is tried next; if none takes B either, the next pop returns null
                // and the group exits.
                processNextAdOrExit();
            }

        } else {
            Debug.get().info(String.format("AdController finished processing ad group"));
            exitAdPlayback();
        }
    }

    private void registerEventListeners() {
        for (final AdvertiserImplementationShared advertiserImplementation : advertiserImplementations) {
            // Playback-state events are deferred whole, so the current-plugin check in
            // onAdPlaybackStateHandler also runs inside the AsyncRunner.
            advertiserImplementation.addEventListener(new ValueChangeHandler<AdPlaybackState>() {
                @Override
                public void onValueChange(final ValueChangeEvent<AdPlaybackState> event) {
                    asyncRunner.run(new AsyncRunner.AsyncRunnable() {
                        @Override
                        public void run() {
                            onAdPlaybackStateHandler(advertiserImplementation, event.getValue());
                        }
                    });
                }
            });

            advertiserImplementation.addErrorListener(new ValueChangeHandler<AdErrorException>() {
                @Override
                public void onValueChange(final ValueChangeEvent<AdErrorException> event) {
                    asyncErrorHandler(advertiserImplementation, event);
                }
            });
        }
    }

    @Override
    public HasValueChangeHandlers<AdGroupFinish> getAdGroupFinishHandler() {
        return adGroupFinishHandler;
    }

    @Override
    public boolean hasAds(int clipIndex) {
        // True when at least one ad clip sits directly before clipIndex in the playlist indexed by
        // onPlay.
        return state.hasAds(clipIndex);
    }

    void onAdPlaybackStateHandler(AdvertiserImplementationShared impl, AdPlaybackState pluginEvent) {
        // A live clip makes the sending plugin current and reloads the post-chapter queue, which
        // marks the state active even when no ad group was running.
        if (pluginEvent.getClip() != null && pluginEvent.getClip().isLive()) {
            currentAdvertiserImplementation = impl;
            state.loadAdClipsPost();
        }

        //If this event is not for the current plugin, bail since we don't care.
        if (impl != currentAdvertiserImplementation) {
            return;
        }

        if (state.isActive()) {
            Debug.get().info(String.format("AdController Recieved %s", pluginEvent.getState()));
            switch (pluginEvent.getState()) {
                case ON_AD_POD_START:
                    // Only live pods switch the proxy here; for other clips the switch to AD
                    // happens in processNextAdOrExit.
                    if (pluginEvent.getClip() != null && pluginEvent.getClip().isLive()) {
                        mediaPlayerControlProxy.setAdMediaControllerId(currentAdvertiserImplementation.getId());
                        mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.AD);
                    }
                    break;
                case ON_AD_POD_END:
                    //Only switch back to content after the last live SSA ad.
                    if (pluginEvent.getClip() != null && pluginEvent.getClip().isLive() && pluginEvent.isLastLiveSsaAd()) {
                        mediaPlayerControlProxy.switchPlayerType(MediaPlayerControlProxy.PlayerType.CONTENT);
                    }
                    // Every pod end, live or not, advances to the next queued clip or ends the
                    // group. For a live clip the queue was just reloaded above, so the pop starts
                    // from the head of the post-chapter list.
                    processNextAdOrExit();
                    break;
                default:
            }
        } else {
            Debug.get().warn(String.format("AdController received plugin event %s outside of active state, ignoring.", pluginEvent.getState()));
        }
    }

    @Override
    public void onChapterChange(int clipIndex) {
        Debug.get().info(String.format("AdController onChapterChange for index " + clipIndex));
        // With no plugins the queue is never filled, so the call below finds it empty, ends the
        // group and fires AdGroupFinish.
        if (!advertiserImplementations.isEmpty()) {
            state.loadAdClipsPrior(clipIndex);
        }

        processNextAdOrExit();
    }

    @Override
    public void onFinish() {
        Debug.get().info(String.format("AdController onFinish"));
        if (!advertiserImplementations.isEmpty()) {
            state.loadAdClipsPost();
        }
        processNextAdOrExit();
    }

    @Override
    public void onPlay(Playlist playlist) {
        Debug.get().info(String.format("AdController onPlay"));
        // The state and every plugin receive the result of copyPlaylist, not the caller's object.
        playlist = copier.copyPlaylist(playlist);
        // This must run before onChapterChange or onFinish, since those read the ad map built
        // here.
        state.init(playlist.getBaseClips());

        for (AdvertiserImplementationShared adImplementaiton : advertiserImplementations) {
            adImplementaiton.prepareAds(playlist);
        }
    }

}
