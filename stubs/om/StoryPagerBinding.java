// om.StoryPagerBinding: the view binding of the stories kit's story player layout
// storyteller_story_pager (generated in the kit, not in the tree): the views StoryPagerActivity
// looks up.
package om;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import oi.R;

public final class StoryPagerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout storytellerStoryPagerContainer;
  @NonNull public final ViewPager2 storytellerStoryPager;
  @NonNull public final View storytellerStoryPagerSharedView;
  @NonNull public final ProgressBar storytellerStoryPagerProgressBar;

  /**
   * These findViewById lookups are unchecked, so a missing view's field stays null, whereas a
   * generated view binding throws NullPointerException naming it. This stub also lacks the bind
   * method that generated bindings have.
   */
  private StoryPagerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    storytellerStoryPagerContainer = rootView.findViewById(R.id.storyteller_story_pager_container);
    storytellerStoryPager = rootView.findViewById(R.id.storyteller_story_pager);
    storytellerStoryPagerSharedView = rootView.findViewById(R.id.storyteller_story_pager_shared_view);
    storytellerStoryPagerProgressBar = rootView.findViewById(R.id.storyteller_story_pager_progress_bar);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return new StoryPagerBinding((FrameLayout) inflater.inflate(R.layout.storyteller_story_pager, null, false));
  }
}
