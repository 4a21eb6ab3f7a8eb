/*
 * Scripted ad plugin for tests that enforces the call order a player must follow: prepareAds from
 * RESTING, preloadPod from PREPARING, then start() on the ad media control from PRELOADING. Any
 * call made in the wrong state, or with bad input, fires an AdErrorException to the error
 * listeners instead of throwing. Subclasses supply startMockProgress to drive playback and
 * finishAd to end it, and reset returns the plugin to RESTING.
 */
package com.calbeto.pdk.ads.qa;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.ads.api.AdErrorException;
import com.calbeto.pdk.ads.api.AdMediaPlayerControl;
import com.calbeto.pdk.ads.api.AdPlaybackState;
import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.ads.impl.core.AdvertiserImplementationAbstract;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

public abstract class AdvertiserImplementationAbstractTest extends AdvertiserImplementationAbstract implements AdvertiserImplementation {
    /**
     * Length of the mock ad in milliseconds, the unit MediaPlayerControl uses; onStart reports it
     * as the duration.
     */
    protected final int adDuration;
    protected State state = State.RESTING;
    protected final MediaPlayerControlTestImpl adMediaPlayerControl;
    protected Playlist playlist;
    protected final Activity activity;

    protected abstract void finishAd();

    public AdvertiserImplementationAbstractTest(final int adDuration, final Activity activity) {
        // The control's start() is overridden so that starting playback is what moves the plugin
        // into PLAYING; super.start() runs first.
        adMediaPlayerControl = new MediaPlayerControlTestImpl() {
            @Override
            public void start() {
                Debug.get().log("AdvertiserImplementationAbstractTest, start");
                super.start();
                AdvertiserImplementationAbstractTest.this.onStart();
            }
        };
        this.adDuration = adDuration;
        this.activity = activity;
    }

    /**
     * Reached only through adMediaPlayerControl.start(). Outside PRELOADING it fires an error and
     * leaves the state as it was.
     */
    private void onStart() {
        if (state != State.PRELOADING) {
            adErrorExceptionHasValueChangeHandlers.fireEvent(
                    new ValueChangeEvent<>(
                            new AdErrorException(
                                    new IllegalStateException("ADK called adMediaPlayerControl.start() outside of ad plugin preload state"))));
            return;
        }
        Debug.get().info("AdvertiserImplementationAbstractTest Ad Plugin changing state to PLAYING");
        state = State.PLAYING;
        // complex mockery here
        adMediaPlayerControl.setDuration(adDuration);
        adMediaPlayerControl.setCurrentPosition(0);
        adMediaPlayerControl.setBufferedPercentage(100);
        adMediaPlayerControl.setCanSeekForward(false);
        adMediaPlayerControl.setCanSeekBackward(false);
        adMediaPlayerControl.setCanPause(true);

        // The pod-start event carries a null clip and a new Playlist rather than the prepared one,
        // so listeners cannot read the ad from it.
        adPlaybackStateHasValueChangeHandlers.fireEvent(
                new ValueChangeEvent<>(
                        new AdPlaybackState(null, new Playlist(), AdPlaybackState.State.ON_AD_POD_START)));

        // This subclass hook runs last, so the control is already set up and the state is PLAYING
        // when progress begins.
        startMockProgress();
    }

    protected abstract void startMockProgress();

    @Override
    public void setParentView(FrameLayout parentAdView) {
        // noop for test
    }

    @Override
    public AdMediaPlayerControl asAdMediaPlayerControl() {
        return adMediaPlayerControl;
    }

    @Override
    public MediaController.MediaPlayerControl asMediaPlayerControl() {
        return adMediaPlayerControl;
    }

    public int getAdDuration() {
        return adDuration;
    }

    @Override
    public boolean hasPlaybackView() {
        return true;
    }

    @Override
    public boolean isAdClip(Clip clip) {
        // Claims every clip, whether it is an ad or not.
        return true;  // quick and dirty this plugin handles all ads.
    }

    @Override
    public boolean preloadPod(Clip clip) {
        Debug.get().log("AdvertiserImplementationAbstractTest, preloadPod");
        // Each check fires its own error and returns false, in this order: wrong state, null clip,
        // then an index at or past the prepared playlist's clip count.
        if (state != State.PREPARING) {
            adErrorExceptionHasValueChangeHandlers.fireEvent(
                    new ValueChangeEvent<>(new AdErrorException(new IllegalStateException("ADK called preloadPod outside of ad plugin PREPARING state, the state was " + state))));
            return false;
        }
        if (clip == null) {
            adErrorExceptionHasValueChangeHandlers.fireEvent(
                    new ValueChangeEvent<>(new AdErrorException(new NullPointerException("ADK called preloadPod with null clip"))));
            return false;
        }
        if (clip.getClipIndex() >= playlist.getBaseClips().size()) {
            adErrorExceptionHasValueChangeHandlers.fireEvent(
                    new ValueChangeEvent<>(new AdErrorException(new IllegalStateException("ADK called preloadPod with clip index outside range of prepared ads"))));
            return false;
        }

        Debug.get().info("AdvertiserImplementationAbstractTest Ad Plugin changing state to PRELOADING");
        state = State.PRELOADING;
        // Returns false even after a successful move to PRELOADING; the failure subclass overrides
        // this to return true.
        return false;
    }

    @Override
    public void prepareAds(Playlist playlist) {
        Debug.get().log("AdvertiserImplementationAbstractTest, prepareAds");
        // Allowed only from RESTING; the playlist is kept for the range check in preloadPod.
        if (state != State.RESTING) {
            adErrorExceptionHasValueChangeHandlers.fireEvent(
                    new ValueChangeEvent<>(
                            new AdErrorException(
                                    new IllegalStateException("ADK calling prepareAds outside of ad plugin resting state"))));
            return;
        }
        this.playlist = playlist;
        Debug.get().info("AdvertiserImplementationAbstractTest Ad Plugin changing state to PREPARING");
        state = State.PREPARING;
    }

    /**
     * Returns to RESTING from any state without firing events, which allows a new prepareAds.
     */
    public void reset()
    {
        Debug.get().log("AdvertiserImplementationAbstractTest, resetting state to RESTING");
        state = State.RESTING;
    }

    /**
     * States in call order; each public entry point checks for the state before it.
     */
    protected enum State {

        RESTING,

        PREPARING,

        PRELOADING,

        PLAYING

    }
}
