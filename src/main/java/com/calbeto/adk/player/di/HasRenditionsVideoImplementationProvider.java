/*
 * Exposes the injected video implementation as the renditions source; get returns that same
 * instance on every call, so rendition access and the video implementation act on one object.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.renditions.api.HasRenditions;
import com.calbeto.adk.videokernel.api.VideoImplementation;

import javax.inject.Inject;
import javax.inject.Provider;

public class HasRenditionsVideoImplementationProvider implements Provider<HasRenditions> {

  private final VideoImplementation videoImplementation;

  @Inject
  public HasRenditionsVideoImplementationProvider(final VideoImplementation videoImplementation) {
    this.videoImplementation = videoImplementation;
  }

  @Override
  public HasRenditions get() {
    return videoImplementation;
  }
}
