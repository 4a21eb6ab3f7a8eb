/*
 * Binding pairing a ConstraintLayout root with a PlayerView; getRoot returns the root, and both
 * references are stored as given with no lookup or null check.
 */
package app.blaze.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import w8.a_2;

public final class PlayerLayoutBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final PlayerView playerView;

  public PlayerLayoutBinding(ConstraintLayout rootView,
      PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
