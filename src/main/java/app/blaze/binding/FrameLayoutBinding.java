/*
 * Binding holding two FrameLayout references, with getRoot returning rootView; the static inflate
 * is the built-in way to create one from its layout.
 */
package app.blaze.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import w8.a_2;

public final class FrameLayoutBinding implements a_2 {
  public final FrameLayout rootView;

  public final FrameLayout secondaryFrame;

  public FrameLayoutBinding(FrameLayout rootView, FrameLayout secondaryFrame) {
    this.rootView = rootView;
    this.secondaryFrame = secondaryFrame;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the players' activity layout, whose root frame is both views. */
  public static FrameLayoutBinding inflate(LayoutInflater inflater) {
    // With a null parent and attach false, the tree comes back detached and its root's layout_
    // attributes are not applied; a root that is not a FrameLayout fails the cast with
    // ClassCastException.
    FrameLayout root = (FrameLayout) inflater.inflate(com.telvidor.main.R.layout.blaze_layout_player_activity, null, false);
    return new FrameLayoutBinding(root, root);
  }
}
