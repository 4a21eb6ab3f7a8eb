package com.calbeto.adk.player.di;

import com.calbeto.adk.videokernel.api.HasVideoImplementationView;
import com.calbeto.adk.videokernel.api.VideoImplementation;

import di.inject.ConstructorInject;
import di.inject.MatchStatsView;

/**
 * Exposes the video implementation itself as HasVideoImplementationView; no wrapper is added, so
 * callers get the same instance.
 */
public class HasVideoImplementationViewProvider implements MatchStatsView<HasVideoImplementationView> {

  private final VideoImplementation videoImplementation;

  @ConstructorInject
  public HasVideoImplementationViewProvider(final VideoImplementation videoImplementation) {
    this.videoImplementation = videoImplementation;
  }

  @Override
  public HasVideoImplementationView get() {
    return videoImplementation;
  }
}
