/*
 * Stands in for an advertiser plugin that does nothing: every ad call ignores its input and
 * returns a fixed answer. Its only state is the player control, which starts as a
 * MediaPlayerControlTestImpl and can be replaced through setAdMediaPlayerControl. Both
 * player-control getters return that same object, so a replacement shows up in both.
 */
package com.calbeto.pdk.ads.qa;

import android.widget.FrameLayout;
import android.widget.MediaController;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.pdk.ads.api.AdMediaPlayerControl;
import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.ads.impl.core.AdvertiserImplementationAbstract;
import com.calbeto.pdk.ads.qa.lifecycle.NoOpLifecycle;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

public class AdvertiserImplementationNoOp extends AdvertiserImplementationAbstract implements AdvertiserImplementation {

  private AdMediaPlayerControl adMediaPlayerControl = new MediaPlayerControlTestImpl();

  @Override public AdMediaPlayerControl asAdMediaPlayerControl() {
    return adMediaPlayerControl;
  }

  /**
   * The same AdMediaPlayerControl is returned here, which the language allows only because it is
   * also a MediaController.MediaPlayerControl.
   */
  @Override public MediaController.MediaPlayerControl asMediaPlayerControl() {
    return adMediaPlayerControl;
  }

  @Override public void finish() {

  }

  @Override public String getId() {
    return AdvertiserImplementationNoOp.class.getName();
  }

  @Override public boolean hasPlaybackView() {
    return true;
  }

  /**
   * Reports every clip as an ad clip, including null, since the argument is never read.
   */
  @Override public boolean isAdClip(Clip theClip) {
    return true;
  }

  @Override public void prepareAds(Playlist thePlaylist) {
  }

  /**
   * Reports the pod as not preloaded, whatever clip is passed.
   */
  @Override public boolean preloadPod(Clip theClip) {
    return false;
  }

  @Override public void setParentView(FrameLayout theParentView) {
  }

  @Override public void setVolume(float theVolume) {
  }

  /**
   * Builds a new NoOpLifecycle on each call.
   */
  @Override public Lifecycle getLifecycle() {
    return new NoOpLifecycle();
  }

  public void setAdMediaPlayerControl(AdMediaPlayerControl theAdMediaPlayerControl) {
    this.adMediaPlayerControl = theAdMediaPlayerControl;
  }
}
