package app.moments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telvidor.main.R;

/**
 * View binding for the moments player's view (blaze_layout_moments_player_view): the pager of the
 * moments and the overlay that takes the taps while user interaction is blocked.
 */
public final class MomentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View blazeMomentsBlockUserInteraction;

  private MomentsBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull View blazeMomentsBlockUserInteraction) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.blazeMomentsBlockUserInteraction = blazeMomentsBlockUserInteraction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Resolves both children, or throws NullPointerException naming the one the layout lacks. */
  @NonNull
  public static MomentsBinding bind(@NonNull View rootView) {
    int id = R.id.blaze_momentsViewPager;
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager != null) {
      id = R.id.blaze_momentsBlockUserInteraction;
      View blockUserInteraction = ViewBindings.findChildViewById(rootView, id);
      if (blockUserInteraction != null) {
        return new MomentsBinding((ConstraintLayout) rootView, viewPager, blockUserInteraction);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
