// om.ActivityOnboardingBinding: the view binding of the stories kit's layout storyteller_onboarding
// (generated in the kit, not in the tree).
package om;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import oi.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final StorytellerOnboardingContainerBinding storytellerOnboardingContainer;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // A missing include fails only when its bind calls findViewById on null. A generated view
    // binding checks the include first and throws NullPointerException naming the missing ID.
    storytellerOnboardingContainer = StorytellerOnboardingContainerBinding.bind(
        rootView.findViewById(R.id.storyteller_onboarding_container));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityOnboardingBinding(
        (FrameLayout) inflater.inflate(R.layout.storyteller_onboarding, null, false));
  }
}
