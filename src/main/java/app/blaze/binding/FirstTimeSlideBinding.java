/*
 * Keeps the inflated item's root and its child views as fields, so the adapter reads them without
 * looking them up again. inflate builds the layout, adds it to the parent if asked, and finds each
 * child by id under the root. The constructor only stores what it is given.
 */
package app.blaze.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import w8.a_2;

/**
 * View binding of one item of the first-time slide's list: its icon, header and description
 * (blaze_layout_first_time_slide_item), as FirstTimeSlideAdapter binds them.
 */
public final class FirstTimeSlideBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView header;

  public final TextView description;

  public FirstTimeSlideBinding(ConstraintLayout rootView, ImageView icon, TextView header,
      TextView description) {
    this.rootView = rootView;
    this.icon = icon;
    this.header = header;
    this.description = description;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the item layout, attached to [parent] when [attachToParent]. */
  public static FirstTimeSlideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed without attaching, so the root gets layout params from that parent, and
    // the addView below decides on its own whether the root joins it. The root is then cast to
    // ConstraintLayout, so the layout's root must be one.
    View view = inflater.inflate(com.telvidor.main.R.layout.blaze_layout_first_time_slide_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new FirstTimeSlideBinding((ConstraintLayout) view,
        view.findViewById(com.telvidor.main.R.id.blaze_firstTimeSlideItemIcon),
        view.findViewById(com.telvidor.main.R.id.blaze_firstTimeSlideItemHeader),
        view.findViewById(com.telvidor.main.R.id.blaze_firstTimeSlideItemDescription));
  }
}
