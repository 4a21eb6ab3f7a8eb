package app.blaze.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import w8.a_2;

/**
 * View binding that holds a ConstraintLayout root with one linear progress indicator.
 */
public final class ProgressLayoutBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final LinearProgressIndicator progressIndicator;

  public ProgressLayoutBinding(ConstraintLayout rootView,
      LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  /**
   * Returns the layout root, which callers attach or inflate into.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
