/*
 * Adapts a FreeWheel ad player to the AdvertiserImplementation contract. prepareAds resets
 * per-playlist state and swaps in a new player that submits the ad request. preloadPod decides for
 * each clip whether the player can serve it and records it as currentClip. The media control's
 * start then triggers the actual asynchronous playback. The player's start, end and error
 * callbacks come back through the handler from getHandler, which turns them into AdPlaybackState
 * and AdErrorException events. The destroyed flag blocks later requests once lifecycle destroy has
 * run.
 */
package com.calbeto.adk.plugins.ads.freewheel;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.plugins.ads.freewheel.adplayer.FreewheelAdPlayer;
import com.calbeto.adk.plugins.ads.freewheel.configuration.FreeWheelConfiguration;
import com.calbeto.adk.plugins.ads.freewheel.configuration.proxy.FreewheelConfigurationProxy;
import com.calbeto.adk.plugins.ads.freewheel.controls.FreewheelAdMediaPlayerControl;
import com.calbeto.adk.plugins.ads.freewheel.shared.FreewheelAdvertiserImplementationShared;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.ads.api.AdErrorException;
import com.calbeto.pdk.ads.api.AdMediaPlayerControl;
import com.calbeto.pdk.ads.api.AdPlaybackState;
import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.ads.impl.core.AdInfoBean;
import com.calbeto.pdk.ads.impl.core.AdType;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

/**
 * Entry point for the FreeWheel plugin.
 * See {@link FreewheelAdvertiserImplementationShared}
 */
public class FreeWheelAdvertiserImplementation extends FreewheelAdvertiserImplementationShared implements AdvertiserImplementation {

    /**
     * Set once the last preroll of the group has been preloaded, so later prerolls are rejected
     * until prepareAds resets it.
     */
    private boolean playedPrerolls = false;
    /**
     * Clip accepted by the latest successful preloadPod; onAdStart writes its length and onAdEnd
     * clears it.
     */
    private Clip currentClip = null;
    /**
     * volatile makes the flag written by onDestroy visible to other threads calling preloadPod or
     * prepareAds.
     */
    private volatile boolean destroyed = false;
    /**
     * True from prepareAds until the first start call, letting that first start trigger ad
     * playback even though nothing was playing before.
     */
    private boolean startup = true;
    private FrameLayout parentView;
    private final FreewheelAdMediaPlayerControl freewheelAdMediaPlayerControl = new FreewheelAdMediaPlayerControl() {
        @Override
        public void start() {
            // Captured before super.start() changes the playing state, since the decision depends
            // on the state before the call.
            final boolean playingBeforeCall = isPlaying();
            super.start(); // actually start playback

            // For example, the first start after prepareAds finds startup true, so playback is
            // requested and startup is cleared. A later start while paused (isPlaying false) only
            // resumes the media.
            if (playingBeforeCall || startup) {
                startup = false;
                try {
                    // Maps currentClip, as set by preloadPod, to the FreeWheel slot index the
                    // player looks up.
                    AdInfoBean adInfoBean = adUtil.createAdInfo(currentClip);
                    log(String.format("Converting clipIndex %s to slot index %s for AdType %s", adInfoBean.getSmilIndex(), adInfoBean.getSlotIndex(), adInfoBean.getType()));
                    // Starts the player thread; an InterruptedException is reported through the
                    // error event rather than escaping start().
                    adPlayer.playAsyncWhenReady(adInfoBean);
                } catch (InterruptedException e) {
                    throwError(e);
                }
            }
        }
    };
    /**
     * Package-visible; cleared by onDestroy.
     */
    AdPlayerFactory adPlayerFactory;
    /**
     * Replaced by a fresh instance in every prepareAds.
     */
    private FreewheelAdPlayer adPlayer;

    // Public constructors
    public FreeWheelAdvertiserImplementation(Activity activity, FreeWheelConfiguration configuration) {
        // Passes a null proxy, which AdPlayerFactory replaces with the default implementation.
        this(activity, configuration, null);
    }

    /**
     * Method providing an {@link FreewheelAdPlayer.FWAdHandler}.
     *
     * @return the ad handler.
     */
    private FreewheelAdPlayer.FWAdHandler getHandler() {
        // Returns a new handler on each call; the constructor calls this once, and the factory
        // shares that one instance with every player it makes.
        return new FreewheelAdPlayer.FWAdHandler() {

            public void onAdStart(Playlist playlist) {
                log("onAdStart");
                // currentClip must already be set by preloadPod, since it is dereferenced here;
                // the ad length comes from the media control's duration at start time.
                currentClip.setLength(freewheelAdMediaPlayerControl.getDuration());
                adPlaybackStateHasValueChangeHandlers.fireEvent(new ValueChangeEvent<AdPlaybackState>(new AdPlaybackState(currentClip, playlist, AdPlaybackState.State.ON_AD_POD_START)));
            }

            public void onAdEnd() {
                log("onAdEnd");
                // The clip is copied before clearing, so the end event still reports the finished
                // clip while currentClip is empty for the next preloadPod.
                final Clip clip = currentClip;
                currentClip = null;   // null out current clip
                adPlaybackStateHasValueChangeHandlers.fireEvent(new ValueChangeEvent<AdPlaybackState>(new AdPlaybackState(clip, new Playlist(), AdPlaybackState.State.ON_AD_POD_END)));
            }

            public void onError(Throwable error) {
                log("onError: " + error.toString());
                // Player errors reach listeners as the same AdErrorException event used for
                // failures in start().
                throwError(error);
            }
        };
    }

    /**
     * Internal log for this plugin class.
     *
     * @param message the message to log.
     */
    private void log(final String message) {
        Debug.get().info(message, FreeWheelAdvertiserImplementation.class.getSimpleName());
    }

    /**
     * Destroys the ad player and releases held references.
     */
    private void onDestroy() {
        // Set first, so preloadPod and prepareAds stop using the player while it is torn down.
        destroyed = true;
        if (adPlayer != null) {
            adPlayer.destroy();
            adPlayer.stopPlaying();
        }
        // Drops references, so the factory, which holds the activity, and the parent view are no
        // longer reachable from here.
        adPlayer = null;
        adPlayerFactory = null;
        parentView = null;
    }

    /**
     * Nothing is thrown; the error is wrapped and delivered to error listeners.
     */
    private void throwError(final Throwable error) {
        adErrorExceptionHasValueChangeHandlers.fireEvent(new ValueChangeEvent<AdErrorException>(new AdErrorException(error)));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AdMediaPlayerControl asAdMediaPlayerControl() {
        return freewheelAdMediaPlayerControl;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MediaController.MediaPlayerControl asMediaPlayerControl() {
        return freewheelAdMediaPlayerControl;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void finish() {
        // Stops the current slot but keeps the player, unlike lifecycle destroy.
        if (adPlayer != null) {
            adPlayer.stopPlaying();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Lifecycle getLifecycle() {
        // Resume and pause do nothing; only destroy does work, so each new Lifecycle object still
        // routes to onDestroy.
        return new Lifecycle() {
            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void destroy() {
                onDestroy();
            }
        };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean preloadPod(final Clip clip) {
        if (!destroyed) {
            // Only PREROLL, MIDROLL and POSTROLL can be accepted; any other type falls through to
            // false.
            final AdType adType = adUtil.getAdType(clip.getClipIndex());
            final AdInfoBean adInfoBean = adUtil.createAdInfo(clip);
            // With two prerolls in a group, the first leaves playedPrerolls false and the second
            // sets it true, so a third preroll call is rejected.
            if (adType == AdType.PREROLL && !playedPrerolls) {
                // The group is marked played even if canPlayAd then returns false.
                if (adUtil.isLastAdInGroup(clip)) {
                    playedPrerolls = true;
                }
                if (adPlayer.canPlayAd(adInfoBean)) {
                    currentClip = clip;
                    return true;
                }
            } else if (adType == AdType.MIDROLL || adType == AdType.POSTROLL) {
                // Midrolls and postrolls are checked on every call, with no once-only guard.
                if (adPlayer.canPlayAd(adInfoBean)) {
                    currentClip = clip;
                    return true;
                }
            }
        } else {
            log(String.format("Freewheel plugin got preloadPod for clip index %s, but was destroyed so returning false and rejecting ad playback.", clip.getClipIndex()));
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void prepareAds(final Playlist adSmil) {
        if (!destroyed) {
            // Per-playlist state is reset first, so start and preloadPod behave as they do for a
            // fresh playlist.
            startup = true;
            playedPrerolls = false;
            currentClip = null;
            super.prepareAds(adSmil);
            // The old player is destroyed, cancelling any running ad thread, before the
            // replacement is built and sent the new request.
            adPlayer.destroy();
            adPlayer = adPlayerFactory.makeAdPlayer();
            adPlayer.submitAdRequest(adSmil);
        } else {
            log(String.format("Freewheel plugin got prepareAds but is destroyed so ignoring."));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setParentView(final FrameLayout parentView) {
        // The player reads this lazily through HasParentView, so a view set after the player was
        // built is still used.
        this.parentView = parentView;
    }

    public FreeWheelAdvertiserImplementation(final Activity activity, final FreeWheelConfiguration configuration, final FreewheelConfigurationProxy freewheelConfigurationProxy) {
        // The anonymous HasParentView reads the parentView field on every call instead of
        // capturing its current value.
        adPlayerFactory = new AdPlayerFactory(activity, new FreewheelAdPlayer.HasParentView() {
            @Override
            public FrameLayout getParentView() {
                return parentView;
            }
        }, configuration, getHandler(), freewheelAdMediaPlayerControl, freewheelConfigurationProxy);
        // This first player has no request, so canPlayAd answers false until prepareAds submits
        // one.
        adPlayer = adPlayerFactory.makeAdPlayer();
    }
}
