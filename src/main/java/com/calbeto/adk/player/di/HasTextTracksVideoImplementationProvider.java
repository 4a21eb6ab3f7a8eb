/*
 * Exposes the injected video implementation as the text tracks source; get returns that same
 * instance on every call, so text track access and the video implementation act on one object.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.adk.videokernel.api.VideoImplementation;

import javax.inject.Inject;
import javax.inject.Provider;

public class HasTextTracksVideoImplementationProvider implements Provider<HasTextTracks> {

  private final VideoImplementation videoImplementation;

  @Inject
  public HasTextTracksVideoImplementationProvider(final VideoImplementation videoImplementation) {
    this.videoImplementation = videoImplementation;
  }

  @Override
  public HasTextTracks get() {
    return videoImplementation;
  }
}
