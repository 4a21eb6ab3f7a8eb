// databinding.ActivityClipPagerBinding: the view binding of the stories kit's layout
// activity_clip_pager (generated in the kit, not in the tree): the fragment container.
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import oi.R;

public final class ActivityClipPagerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout fragmentContainer;

  private ActivityClipPagerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    fragmentContainer = rootView.findViewById(R.id.fragment_container);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityClipPagerBinding((FrameLayout) inflater.inflate(R.layout.activity_clip_pager, null, false));
  }
}
