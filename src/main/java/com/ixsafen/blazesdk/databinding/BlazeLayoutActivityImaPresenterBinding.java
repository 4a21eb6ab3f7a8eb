package com.ixsafen.blazesdk.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import w8.a_2;

/**
 * View binding for the IMA ad presenter's layout (blaze_layout_activity_ima_presenter): its root
 * and the ad's player view, found by its inflater.
 */
public final class BlazeLayoutActivityImaPresenterBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final PlayerView blazeImaPlayerView;

  public BlazeLayoutActivityImaPresenterBinding(ConstraintLayout rootView, PlayerView blazeImaPlayerView) {
    this.rootView = rootView;
    this.blazeImaPlayerView = blazeImaPlayerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
