package com.calbeto.adk.player.di;

import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.adk.videokernel.api.VideoImplementation;

import di.inject.ConstructorInject;
import di.inject.MatchStatsView;

/**
 * Exposes the video implementation itself as HasTextTracks; no wrapper is added, so callers get
 * the same instance.
 */
public class HasTextTracksVideoImplementationProvider implements MatchStatsView<HasTextTracks> {

  private final VideoImplementation videoImplementation;

  @ConstructorInject
  public HasTextTracksVideoImplementationProvider(final VideoImplementation videoImplementation) {
    this.videoImplementation = videoImplementation;
  }

  @Override
  public HasTextTracks get() {
    return videoImplementation;
  }
}
