/*
 * Binding that holds two PlayerView references, rootView and primaryPlayerView; getRoot returns
 * rootView, and the constructor stores both without any checks.
 */
package app.blaze.binding;

import android.view.View;

import androidx.media3.ui.PlayerView;

import w8.a_2;

public final class DualPlayerBinding implements a_2 {
  public final PlayerView rootView;

  public final PlayerView primaryPlayerView;

  public DualPlayerBinding(PlayerView rootView, PlayerView primaryPlayerView) {
    this.rootView = rootView;
    this.primaryPlayerView = primaryPlayerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
