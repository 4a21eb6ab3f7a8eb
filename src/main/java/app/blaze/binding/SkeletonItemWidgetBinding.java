package app.blaze.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsafen.blazesdk.widgets.skeletons.SkeletonItemCustomView;

import w8.a_2;

/**
 * View binding of one skeleton item of a widget (blaze_layout_skeleton_item_widget): its root
 * layout, which is also its layout, and the placeholder view, as the skeleton adapter binds them.
 */
public final class SkeletonItemWidgetBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final ConstraintLayout layout;

  public final SkeletonItemCustomView widgetCustomView;

  public SkeletonItemWidgetBinding(ConstraintLayout rootView, ConstraintLayout layout,
      SkeletonItemCustomView widgetCustomView) {
    this.rootView = rootView;
    this.layout = layout;
    this.widgetCustomView = widgetCustomView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
