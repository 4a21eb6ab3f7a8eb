// om.StorytellerOnboardingContainerBinding: the view binding of the stories kit's layout
// storyteller_onboarding_container (generated in the kit, not in the tree).
package om;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import oi.R;

public final class StorytellerOnboardingContainerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final CardView card;
  @NonNull public final Button storytellerOnboardingStartBtn;
  @NonNull public final AppCompatTextView storytellerOnboardingTitleView;
  @NonNull public final AppCompatTextView storytellerOnboardingSubTitleView;
  @NonNull public final AppCompatTextView storytellerOnboardingBackGestureTitleView;
  @NonNull public final AppCompatTextView storytellerOnboardingBackGestureSubTitleView;
  @NonNull public final AppCompatTextView storytellerOnboardingForwardGestureTitleView;
  @NonNull public final AppCompatTextView storytellerOnboardingForwardGestureSubTitleView;
  @NonNull public final AppCompatTextView storytellerOnboardingMoveGestureTitleView;
  @NonNull public final AppCompatTextView storytellerOnboardingMoveGestureSubTitleView;
  @NonNull public final AppCompatTextView storytellerOnboardingPauseGestureTitleView;
  @NonNull public final AppCompatTextView storytellerOnboardingPauseGestureSubTitleView;
  @NonNull public final ImageView backGestureIcon;
  @NonNull public final ImageView forwardGestureIcon;
  @NonNull public final ImageView moveGestureIcon;
  @NonNull public final ImageView pauseGestureIcon;

  private StorytellerOnboardingContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    card = rootView.findViewById(R.id.card);
    storytellerOnboardingStartBtn = rootView.findViewById(R.id.storyteller_onboarding_start_btn);
    storytellerOnboardingTitleView = rootView.findViewById(R.id.storyteller_onboarding_title_view);
    storytellerOnboardingSubTitleView = rootView.findViewById(R.id.storyteller_onboarding_sub_title_view);
    storytellerOnboardingBackGestureTitleView = rootView.findViewById(R.id.storyteller_onboarding_back_gesture_title_view);
    storytellerOnboardingBackGestureSubTitleView = rootView.findViewById(R.id.storyteller_onboarding_back_gesture_sub_title_view);
    storytellerOnboardingForwardGestureTitleView = rootView.findViewById(R.id.storyteller_onboarding_forward_gesture_title_view);
    storytellerOnboardingForwardGestureSubTitleView = rootView.findViewById(R.id.storyteller_onboarding_forward_gesture_sub_title_view);
    storytellerOnboardingMoveGestureTitleView = rootView.findViewById(R.id.storyteller_onboarding_move_gesture_title_view);
    storytellerOnboardingMoveGestureSubTitleView = rootView.findViewById(R.id.storyteller_onboarding_move_gesture_sub_title_view);
    storytellerOnboardingPauseGestureTitleView = rootView.findViewById(R.id.storyteller_onboarding_pause_gesture_title_view);
    storytellerOnboardingPauseGestureSubTitleView = rootView.findViewById(R.id.storyteller_onboarding_pause_gesture_sub_title_view);
    backGestureIcon = rootView.findViewById(R.id.back_gesture_icon);
    forwardGestureIcon = rootView.findViewById(R.id.forward_gesture_icon);
    moveGestureIcon = rootView.findViewById(R.id.move_gesture_icon);
    pauseGestureIcon = rootView.findViewById(R.id.pause_gesture_icon);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind exists in this stub, so it cannot inflate the layout by itself; a generated view
   * binding also has both inflate methods.
   */
  @NonNull
  public static StorytellerOnboardingContainerBinding bind(@NonNull View view) {
    return new StorytellerOnboardingContainerBinding((FrameLayout) view);
  }
}
