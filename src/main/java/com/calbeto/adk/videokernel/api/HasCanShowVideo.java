package com.calbeto.adk.videokernel.api;

/**
 * Simple interface used to designate the object that takes care of showing and
 * hiding the video implementation's visual media.
 *
 */
public interface HasCanShowVideo {

  /**
   * Gets an instance of the CanShowVideo interface to play with the object's
   * video view.
   * 
   * @return the desired CanShowVideo implementation.
   */
  public CanShowVideo asCanShowVideo();
}
