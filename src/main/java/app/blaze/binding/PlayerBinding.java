package app.blaze.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telvidor.main.R;

/**
 * View binding for the stories player's view (blaze_layout_stories_player_view): the pager of the
 * stories inside the player's container (its bottom sheet's parent) and the overlay that takes the
 * taps while user interaction is blocked.
 */
public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout playerContainer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View blazeStoriesBlockUserInteraction;

  private PlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout playerContainer, @NonNull ViewPager2 viewPager,
      @NonNull View blazeStoriesBlockUserInteraction) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.viewPager = viewPager;
    this.blazeStoriesBlockUserInteraction = blazeStoriesBlockUserInteraction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Resolves the children, or throws NullPointerException naming the first one the layout lacks. */
  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blaze_storiesPlayerContainer;
      CoordinatorLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }
      id = R.id.blaze_storiesViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.blaze_storiesBlockUserInteraction;
      View blockUserInteraction = ViewBindings.findChildViewById(rootView, id);
      if (blockUserInteraction == null) {
        break missingId;
      }
      return new PlayerBinding((ConstraintLayout) rootView, playerContainer, viewPager,
          blockUserInteraction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
