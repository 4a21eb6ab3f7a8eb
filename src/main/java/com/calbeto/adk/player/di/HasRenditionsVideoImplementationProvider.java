package com.calbeto.adk.player.di;

import com.calbeto.adk.renditions.api.HasRenditions;
import com.calbeto.adk.videokernel.api.VideoImplementation;

import di.inject.ConstructorInject;
import di.inject.MatchStatsView;

/**
 * Exposes the video implementation itself as HasRenditions; no wrapper is added, so callers get
 * the same instance.
 */
public class HasRenditionsVideoImplementationProvider implements MatchStatsView<HasRenditions> {

  private final VideoImplementation videoImplementation;

  @ConstructorInject
  public HasRenditionsVideoImplementationProvider(final VideoImplementation videoImplementation) {
    this.videoImplementation = videoImplementation;
  }

  @Override
  public HasRenditions get() {
    return videoImplementation;
  }
}
