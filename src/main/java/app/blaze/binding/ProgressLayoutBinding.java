/*
 * Binding for the story progress layout: inflate builds the tree, optionally adds it to a parent,
 * and looks up the LinearProgressIndicator by id.
 */
package app.blaze.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import w8.a_2;

public final class ProgressLayoutBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final LinearProgressIndicator progressIndicator;

  public ProgressLayoutBinding(ConstraintLayout rootView,
      LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the story progress layout, attached to [parent] when [attachToParent]. */
  public static ProgressLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false still lets the inflater take the root's layout params from
    // parent; attaching is done explicitly below.
    View view = inflater.inflate(com.telvidor.main.R.layout.blaze_layout_story_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(view);
    }
    ConstraintLayout root = (ConstraintLayout) view;
    // findViewById returns null when the id is absent and the result is stored as is, so
    // progressIndicator is non-null only if the layout defines that id.
    return new ProgressLayoutBinding(root,
        root.findViewById(com.telvidor.main.R.id.blaze_progress_indicator));
  }
}
