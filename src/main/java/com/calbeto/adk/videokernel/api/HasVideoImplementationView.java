package com.calbeto.adk.videokernel.api;

import android.view.View;

/**
 * The returned view is what callers attach in order to display the video.
 */
public interface HasVideoImplementationView {

  /**
   * get the view of the video implementation
   * 
   * @return an active view representing the video
   */

  View getView();
}
