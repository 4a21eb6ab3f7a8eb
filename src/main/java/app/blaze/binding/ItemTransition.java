/*
 * Gives the fragment typed access to the inflated player view. inflate builds the layout and hands
 * its root to bind, which finds the pager and the overlay under that root. bind stores them with
 * the root through the private constructor. bind also works on a root inflated elsewhere, and in
 * either case it returns a binding with every field set or throws.
 */
package app.blaze.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telvidor.main.R;

/**
 * View binding for the videos player's view (blaze_layout_videos_player_view): the pager of the
 * videos and the overlay that takes the taps while user interaction is blocked.
 */
public final class ItemTransition implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 blazeVideosViewPager;

  @NonNull
  public final View blazeVideosBlockUserInteraction;

  private ItemTransition(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 blazeVideosViewPager,
      @NonNull View blazeVideosBlockUserInteraction) {
    this.rootView = rootView;
    this.blazeVideosViewPager = blazeVideosViewPager;
    this.blazeVideosBlockUserInteraction = blazeVideosBlockUserInteraction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransition inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is left to
    // the separate addView step.
    View root = inflater.inflate(R.layout.blaze_layout_videos_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Resolves both children, or throws NullPointerException naming the one the layout lacks. */
  @NonNull
  public static ItemTransition bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so on failure the message names the
    // missing view. For example, if the pager is found but the overlay is not, id is
    // blaze_videosBlockUserInteraction when the message is built.
    int id = R.id.blaze_videosViewPager;
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager != null) {
      id = R.id.blaze_videosBlockUserInteraction;
      View blockUserInteraction = ViewBindings.findChildViewById(rootView, id);
      if (blockUserInteraction != null) {
        return new ItemTransition((ConstraintLayout) rootView, viewPager, blockUserInteraction);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
