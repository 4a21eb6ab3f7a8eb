package com.calbeto.adk.videokernel.api;

/**
 * Interface for showing and hiding the video view.
 *
 */
public interface CanShowVideo {

  /**
   * show the video.
   */
  public void show();

  /**
   * hide the video.
   */
  public void hide();

}
