/*
 * Test ad plugin that starts an ad and fails it halfway through. Once start() puts it in PLAYING,
 * a single worker thread advances the mock position from wall-clock time. When the position
 * reaches half the ad's length, it pauses the control and reports a mock AdErrorException instead
 * of an ad end. The state drops back to PREPARING, so another preloadPod can follow without a new
 * prepareAds.
 */
package com.calbeto.pdk.ads.qa;

import android.app.Activity;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.ads.api.AdErrorException;
import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.ads.qa.lifecycle.NoOpLifecycle;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.util.log.debug.Debug;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class AdvertiserImplementationFailureTestImpl extends AdvertiserImplementationAbstractTest implements AdvertiserImplementation {
    private final int adDurationHalfway;
    private Date mockProgressStartTime = new Date();

    public AdvertiserImplementationFailureTestImpl(int adDuration, Activity activity) {
        super(adDuration, activity);
        Debug.get().log("------------------ launching AdvertiserImplementationFailureTestImpl -----------");
        // Integer division runs before Math.round, so 15001 gives 7500 and 10000 gives 5000.
        adDurationHalfway = Math.round(adDuration / 2);
    }

    @Override
    protected void finishAd() {
        if (state != State.PLAYING) {
            adErrorExceptionHasValueChangeHandlers.fireEvent(
                    new ValueChangeEvent<>(
                            new AdErrorException(new IllegalStateException("ad plugin tried to end ad outside of ad playing state, when state was " + state))));
            return;
        }
        // The state changes before the error fires, so a handler may call preloadPod straight
        // away.
        state = State.PREPARING;
        Debug.get().log("AdvertiserImplementationFailureTestImpl, fire AdErrorException");
        adErrorExceptionHasValueChangeHandlers.fireEvent(new ValueChangeEvent<>(new AdErrorException("mock error")));
    }

    @Override
    public String getId() {
        return AdvertiserImplementationFailureTestImpl.class.getName();
    }

    @Override
    public Lifecycle getLifecycle() {
        // Returns a new NoOpLifecycle on every call.
        return new NoOpLifecycle();
    }

    @Override
    public boolean preloadPod(Clip clip) {
        // The base class still runs the state checks and may fire errors, but the result is true
        // either way.
        super.preloadPod(clip);
        return true;  // done all we need to do
    }

    @Override
    protected void startMockProgress() {
        AdvertiserImplementationRepeatingSimpleScheduler repeatingSimpleScheduler = new AdvertiserImplementationRepeatingSimpleScheduler(500L, new AdvertiserImplementationRepeatingSimpleScheduler.StoppableRunnable() {
            @Override
            public boolean isStopped() {
                // Reports stopped as soon as the control is not playing, including after the
                // halfway pause.
                return !adMediaPlayerControl.isPlaying();
            }

            @Override
            public void run() {
                // This check comes before the update, so the stop happens on the first run after
                // the position reaches halfway. With a duration of 10000, the ad halts once a
                // position of 5000 or more has been written.
                if (adMediaPlayerControl.getCurrentPosition() >= adDurationHalfway) {
                    Debug.get().log("AdvertiserImplementationFailureTestImpl, " + adMediaPlayerControl.getCurrentPosition()
                            + " is greater than or equal to " + adDurationHalfway + ", halting ad");
                    adMediaPlayerControl.pause();
                    AdvertiserImplementationFailureTestImpl.this.finishAd();
                    return;
                }
                if (adMediaPlayerControl.isPlaying()) {
                    // The position is the milliseconds elapsed since mockProgressStartTime, not a
                    // count of runs.
                    Long timeElapsed = (new Date()).getTime() - mockProgressStartTime.getTime();
                    adMediaPlayerControl.setCurrentPosition(timeElapsed.intValue());
                    Debug.get().log("AdvertiserImplementationFailureTestImpl, setting currentPosition to " + adMediaPlayerControl.getCurrentPosition());
                }
            }
        });
        FutureTask<Void> singeThreadExecutor = new FutureTask<>(repeatingSimpleScheduler);
        // One-thread pool; shutdown lets the submitted task run to its end but accepts no new
        // work, so the thread exits afterwards.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        executor.submit(singeThreadExecutor);
        executor.shutdown();
        // Elapsed time is measured from this moment, which is set just after the task is
        // submitted.
        mockProgressStartTime = new Date();
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public void finish() {

    }
}
