/*
 * Wraps another AdvertiserImplementation, a NoOp by default, and forwards most queries to it.
 * Calls to prepareAds and preloadPod are also recorded in a log and a playlist list for tests to
 * inspect. Events from the wrapped plugin are re-fired through this object's own handlers, so
 * listeners on the wrapper receive them, and swapping the wrapped plugin unhooks the old
 * forwarding handlers first. A test can override preloadPod's result through
 * setWaitForPluginEvents and can fire pod start and end events directly.
 */
package com.calbeto.pdk.ads.qa;

import android.widget.FrameLayout;
import android.widget.MediaController;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.ads.api.AdErrorException;
import com.calbeto.pdk.ads.api.AdMediaPlayerControl;
import com.calbeto.pdk.ads.api.AdPlaybackState;
import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.ads.api.data.AdInfo;
import com.calbeto.pdk.ads.impl.core.AdvertiserImplementationAbstract;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.List;

public class AdvertiserImplementationTestImpl extends AdvertiserImplementationAbstract implements AdvertiserImplementation {
  /**
   * Set by the constructor to a NoOp and replaced through setInjectedImplementation.
   */
  private AdvertiserImplementation injectedImplementation;
  /**
   * One entry per prepareAds or preloadPod call in call order, such as "prepareAds" then
   * "preloadPod 3"; emptied by resetLog.
   */
  private final List<String> log = new ArrayList<String>();
  private final List<Playlist> prepareAdsPlaylists = new ArrayList<Playlist>();
  /**
   * Registrations of the two forwarding handlers on the current injected implementation, kept so
   * they can be removed when it is replaced.
   */
  private final List<HandlerRegistration> injectedImplementationHandlers = new ArrayList<HandlerRegistration>();
  /**
   * Null means no override; once set, preloadPod returns this value instead of the injected
   * result.
   */
  private Boolean waitForPluginEvents = null;

  public AdvertiserImplementationTestImpl() {
    setInjectedImplementation(new AdvertiserImplementationNoOp());
  }

  @Override
  public AdMediaPlayerControl asAdMediaPlayerControl() {
    return injectedImplementation.asAdMediaPlayerControl();
  }

  @Override
  public MediaController.MediaPlayerControl asMediaPlayerControl() {
    return injectedImplementation.asMediaPlayerControl();
  }

  /**
   * The event carries a null first value and a new empty Playlist.
   */
  public void fireOnAdPodEnd(AdInfo theAdInfo) {
    this.adPlaybackStateHasValueChangeHandlers.fireEvent(new ValueChangeEvent<AdPlaybackState>(new AdPlaybackState(null, new Playlist(), AdPlaybackState.State.ON_AD_POD_END)));
  }

  public void fireOnAdPodStart(AdInfo theAdInfo) {
    this.adPlaybackStateHasValueChangeHandlers.fireEvent(new ValueChangeEvent<AdPlaybackState>(new AdPlaybackState(null, new Playlist(), AdPlaybackState.State.ON_AD_POD_START)));

  }

  @Override
  public String getId() {
    return AdvertiserImplementationTestImpl.class.getName();
  }

  @Override
  public Lifecycle getLifecycle() {
    // Only destroy acts. It looks up the injected implementation at the moment of the call, so it
    // destroys whichever plugin is injected then, not the one injected when getLifecycle ran.
    return new Lifecycle() {
      @Override public void destroy() {
        injectedImplementation.getLifecycle().destroy();
      }

      @Override public void onPause() {
      }

      @Override public void onResume() {
      }
    };
  }

  // test methods
  public String[] getLog() {
    // Returns a new array, so later log changes do not alter it.
    return log.toArray(new String[log.size()]);
  }

  // test methods
  public List<Playlist> getPrepareAdsPlaylists() {
    // Returns the live list, so later prepareAds calls appear in it.
    return prepareAdsPlaylists;
  }

  @Override
  public boolean hasPlaybackView() {
    return injectedImplementation.hasPlaybackView();
  }

  @Override
  public boolean isAdClip(Clip theClip) {
    return injectedImplementation.isAdClip(theClip);
  }

  public boolean isWaitForPluginEvents() {
    // An unset (null) value counts as false.
    return waitForPluginEvents != null && waitForPluginEvents;
  }

  @Override
  public boolean preloadPod(Clip theClip) {
    // The injected call always runs first, even when its result is overridden, so its side effects
    // still happen.
    boolean podPreloaded = injectedImplementation.preloadPod(theClip);

    int clipIndex = theClip.getClipIndex();
    log.add("preloadPod " + clipIndex);
    // Example: if the injected plugin returns false and setWaitForPluginEvents(true) was called,
    // this returns true; if it was never called, it returns false.
    podPreloaded = waitForPluginEvents != null ? waitForPluginEvents : podPreloaded;
    Debug.get().info("PreloadPod finished for clip " + clipIndex + " and returning " + podPreloaded);
    return podPreloaded;
  }

  @Override
  public void prepareAds(Playlist thePlaylist) {
    injectedImplementation.prepareAds(thePlaylist);
    log.add("prepareAds");
    prepareAdsPlaylists.add(thePlaylist);
  }

  public void resetLog() {
    log.clear();
  }

  public void setInjectedImplementation(AdvertiserImplementation theInjectedImplementation) {
    injectedImplementation = theInjectedImplementation;
    // Takes registrations from the front until the list is empty and unhooks each from the
    // previous implementation, so its events stop reaching this wrapper's listeners.
    while (!injectedImplementationHandlers.isEmpty()){
      HandlerRegistration handlerRegistration = injectedImplementationHandlers.remove(0);
      handlerRegistration.removeHandler();
    }

    // Each playback-state event from the injected plugin is re-fired unchanged to this wrapper's
    // listeners; the error listener below does the same for errors.
    injectedImplementationHandlers.add(theInjectedImplementation.addEventListener(new ValueChangeHandler<AdPlaybackState>() {
      @Override
      public void onValueChange(ValueChangeEvent<AdPlaybackState> event) {
        adPlaybackStateHasValueChangeHandlers.fireEvent(event);
      }
    }));
    injectedImplementationHandlers.add(theInjectedImplementation.addErrorListener(new ValueChangeHandler<AdErrorException>() {
      @Override
      public void onValueChange(ValueChangeEvent<AdErrorException> event) {
        adErrorExceptionHasValueChangeHandlers.fireEvent(event);
      }
    }));
  }

  public void setWaitForPluginEvents(boolean theWaitForPluginEvents) {
    waitForPluginEvents = theWaitForPluginEvents;
  }

  @Override
  public void finish() {
  }

  @Override
  public void setParentView(FrameLayout theFrameLayout) {

  }

  @Override
  public void setVolume(float theLeftVolume) {

  }
}
