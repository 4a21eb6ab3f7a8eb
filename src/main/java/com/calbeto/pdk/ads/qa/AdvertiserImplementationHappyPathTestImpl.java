package com.calbeto.pdk.ads.qa;

import android.app.Activity;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.ads.api.AdErrorException;
import com.calbeto.pdk.ads.api.AdPlaybackState;
import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.ads.qa.lifecycle.NoOpLifecycle;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Simulates the media playback without actually using a media player to play an Ad video, but instead a timer to increment a counter.
 * Errors are not simulated in this test - anything but a perfectly well behaved series of test inputs will blow up.
 * These AdvertiserImplementation calls need to be called in the correct order, or they will cause an exception:
 * -prepareAds, preloadPod, startPlayback, finishAd
 */
public class AdvertiserImplementationHappyPathTestImpl extends AdvertiserImplementationAbstractTest implements AdvertiserImplementation {

  /**
   * Single-threaded so progress ticks never overlap; it is replaced in startMockProgress once a
   * finished Ad has shut it down.
   */
  private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
  /**
   * Reset at each startMockProgress, so the mock position is the time elapsed since playback of
   * the current Ad began.
   */
  long startedTime = System.currentTimeMillis();

  public AdvertiserImplementationHappyPathTestImpl(int theAdDuration, Activity theContainerActivity) {
    super(theAdDuration, theContainerActivity);
    Debug.get().log("------------------ starting AdvertiserImplementationHappyPathTestImpl -----------");
  }

  /**
   * Advances the mock playback position, finishing the Ad once the position reaches the Ad duration
   */
  private void updateProgress() {
    Debug.get().info("AdvertiserImplementationHappyPathTestImpl Running Ad updateProgress, currentPosition " + adMediaPlayerControl.getCurrentPosition());

    // Checked before advancing, so the Ad finishes on the tick after the position first reaches
    // adDuration, and only while still playing.
    if (adMediaPlayerControl.getCurrentPosition() >= adDuration && adMediaPlayerControl.isPlaying()) {
      Debug.get().info("AdvertiserImplementationHappyPathTestImpl Ad Plugin finishing");

      finishAd();
    }
    else if (adMediaPlayerControl.isPlaying()) {
      // Elapsed milliseconds narrowed to int; fine for Ad lengths, wraps only after about 24 days.
      int time = new Long(System.currentTimeMillis() - startedTime).intValue();
      adMediaPlayerControl.setCurrentPosition(time);
    }
  }


  // --------------------------------------- Test and Mock methods --------------------------------------------------------------------




  @Override
  protected void finishAd() {
    Debug.get().log("AdvertiserImplementationHappyPathTestImpl, finishAd");

    // if we are in a bad state, sound the alarm klaxon
    if (this.state != State.PLAYING) {
      this.adErrorExceptionHasValueChangeHandlers.fireEvent(new ValueChangeEvent<AdErrorException>(new AdErrorException(new IllegalStateException
        ("ad plugin tried to end ad outside of ad playing state"))));
    }
    else { // all systems green, do real work
      Debug.get().info("AdvertiserImplementationHappyPathTestImpl Ad Plugin changing state to PREPARING in finishAd");
      this.state = State.PREPARING;
        // Pausing stops playback, which makes the scheduled task shut the scheduler down after
        // this tick.
        adMediaPlayerControl.pause();
      Debug.get().log("AdvertiserImplementationHappyPathTestImpl, fire AdPlaybackState.State.ON_AD_POD_END");

        this.adPlaybackStateHasValueChangeHandlers.fireEvent(new ValueChangeEvent<AdPlaybackState>(new AdPlaybackState(null, new Playlist(), AdPlaybackState.State.ON_AD_POD_END)));
    }
  }

  @Override
  public String getId() {
    return AdvertiserImplementationHappyPathTestImpl.class.getName();
  }


  @Override
  public boolean preloadPod(Clip theClip) {
    super.preloadPod(theClip);
    return true;
  }


  @Override
  public void finish() {
  }


  @Override
  protected void startMockProgress() {
    Debug.get().info("AdvertiserImplementationHappyPathTestImpl START Mock Progress");

    // long Ads are refreshed every 200ms, shorter ones once per Ad duration
    long refreshRateMillis = adDuration >= 1000 ? 200 : adDuration;
    startedTime = System.currentTimeMillis();

    // A zero duration would make scheduleAtFixedRate throw, so a single immediate update finishes
    // the Ad instead.
    if(refreshRateMillis == 0) {
      updateProgress();
      return;
    }

    // A shut-down executor rejects new tasks, so a fresh one is needed for every Ad after the
    // first.
    if (scheduler.isShutdown()) {
      scheduler = Executors.newScheduledThreadPool(1);
    }

    scheduler.scheduleAtFixedRate
      (new Runnable(){
        @Override
        public void run(){
          updateProgress();
          // Stops ticking once the Ad is paused or finished; a later Ad needs a new executor.
          if(!adMediaPlayerControl.isPlaying()) {
            scheduler.shutdownNow();
          }
        }
      }, refreshRateMillis, refreshRateMillis, TimeUnit.MILLISECONDS);
  }


  @Override
  public void setVolume(float leftVolume) {

  }

  @Override
  public Lifecycle getLifecycle() {
    return new NoOpLifecycle();
  }
}
