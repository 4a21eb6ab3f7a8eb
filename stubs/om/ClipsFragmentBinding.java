// om.ClipsFragmentBinding: the view binding of the stories kit's layout fragment_storyteller_clips
// (generated in the kit, not in the tree): the clip pager's container of StorytellerClipsFragment.
package om;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import oi.R;

public final class ClipsFragmentBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout clipPagerContainer;

  private ClipsFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    clipPagerContainer = rootView.findViewById(R.id.clip_pager_container);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipsFragmentBinding bind(@NonNull View rootView) {
    return new ClipsFragmentBinding((FrameLayout) rootView);
  }
}
