/*
 * Exposes the bound VideoImplementation as HasLiveMediaPlayerControl under the
 * videoKernelLiveMediaPlayerControl name. get returns the injected object itself without wrapping,
 * which compiles because VideoImplementation is a HasLiveMediaPlayerControl.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.pdk.player.control.api.HasLiveMediaPlayerControl;

import javax.inject.Inject;
import javax.inject.Provider;

public class VideoImplementationHasLiveMediaPlayerControlProvider implements Provider<HasLiveMediaPlayerControl> {

  private final VideoImplementation videoImplementation;

  @Inject
  public VideoImplementationHasLiveMediaPlayerControlProvider(VideoImplementation videoImplementation) {
    this.videoImplementation = videoImplementation;
  }

  @Override
  public HasLiveMediaPlayerControl get() {
    return videoImplementation;
  }
}
