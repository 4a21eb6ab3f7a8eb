/*
 * Exposes the injected video implementation as the video view holder; get returns that same
 * instance on every call, so view access and the video implementation act on one object.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.videokernel.api.HasVideoImplementationView;
import com.calbeto.adk.videokernel.api.VideoImplementation;

import javax.inject.Inject;
import javax.inject.Provider;

public class HasVideoImplementationViewProvider implements Provider<HasVideoImplementationView> {

  private final VideoImplementation videoImplementation;

  @Inject
  public HasVideoImplementationViewProvider(final VideoImplementation videoImplementation) {
    this.videoImplementation = videoImplementation;
  }

  @Override
  public HasVideoImplementationView get() {
    return videoImplementation;
  }
}
