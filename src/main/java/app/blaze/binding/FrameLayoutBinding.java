package app.blaze.binding;

import android.view.View;
import android.widget.FrameLayout;

import w8.a_2;

/**
 * View binding whose FrameLayout root holds one nested FrameLayout.
 */
public final class FrameLayoutBinding implements a_2 {
  public final FrameLayout rootView;

  public final FrameLayout secondaryFrame;

  public FrameLayoutBinding(FrameLayout rootView, FrameLayout secondaryFrame) {
    this.rootView = rootView;
    this.secondaryFrame = secondaryFrame;
  }

  /**
   * Returns the outer frame, not secondaryFrame.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
