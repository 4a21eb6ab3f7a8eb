/*
 * Wraps an inflated story-player layout whose root is a ConstraintLayout and exposes its child
 * views as final fields. The static bind method builds an instance from a root view: it resolves
 * each child by resource id in a fixed order, leaves at the first lookup that returns null, and
 * throws with that id's resource name. Only when all 29 lookups succeed does it call the
 * constructor with 25 of the found views plus the root. The other four found views must exist but
 * are not stored. The constructor does no checks, so code that calls it directly must pass
 * matching views itself.
 */
package app.blaze.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.custom_views.BlazeTextView;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;
import com.ixsafen.blazesdk.features.stories.players.ui.progressbar.StoriesPlayerProgressBar;
import com.telvidor.main.R;

public final class StoryPlayerBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under ad_banner_view_container, the only id among this layout's lookups without the
   * blaze_ prefix.
   */
  @NonNull
  public final FrameLayout adBannerViewContainer;

  @NonNull
  public final ConstraintLayout captionsContainer;

  /**
   * Bound to blaze_enrichment_horizontal_guideline_end; the four plain guideline fields drop the
   * enrichment part of their ids.
   */
  @NonNull
  public final Guideline horizontalGuidelineEnd;

  @NonNull
  public final Guideline horizontalGuidelineStart;

  /**
   * Declared before interactionContainer, but the constructor takes interactionContainer first, so
   * field order is no guide to parameter order.
   */
  @NonNull
  public final Guideline interactionHorizontalGuideline;

  @NonNull
  public final ConstraintLayout interactionContainer;

  @NonNull
  public final Guideline verticalGuidelineEnd;

  @NonNull
  public final Guideline verticalGuidelineStart;

  @NonNull
  public final Guideline interactionVerticalGuideline;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView previewImage;

  /**
   * Bound to blaze_storiesProgressbar as a standard ProgressBar; storyMultipleProgress is a
   * separate view under its own id.
   */
  @NonNull
  public final ProgressBar storiesProgressBar;

  @NonNull
  public final ImageView storyClose;

  @NonNull
  public final ImageView storyClosedCaptionsButton;

  @NonNull
  public final BlazeTextWithIconButton storyCta;

  @NonNull
  public final ImageView storyCtaUpIcon;

  @NonNull
  public final ConstraintLayout storyHeader;

  /**
   * Typed as plain View, so bind accepts a view of any class under blaze_storyHeaderGradient.
   */
  @NonNull
  public final View storyHeaderGradient;

  @NonNull
  public final BlazeTextView storyLiveChip;

  @NonNull
  public final StoriesPlayerProgressBar storyMultipleProgress;

  @NonNull
  public final ImageView storyMute;

  /**
   * Typed as plain View, so any view class under blaze_storyPrevNextArea satisfies the lookup.
   */
  @NonNull
  public final View storyPrevNextArea;

  @NonNull
  public final ImageView storyShare;

  @NonNull
  public final BlazeTextView storyTitle;

  @NonNull
  public final LinearLayout storyTitleAndChipContainer;

  /**
   * Stores the references as given. Parameter order differs from field declaration order: the two
   * vertical guidelines come before interactionContainer, and interactionContainer before the two
   * interaction guidelines. Six parameters are Guideline and several are ImageView, so swapping
   * two arguments of the same type still compiles and silently binds the wrong view; the call in
   * bind has to stay aligned with this list.
   */
  public StoryPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adBannerViewContainer, @NonNull ConstraintLayout captionsContainer,
      @NonNull Guideline horizontalGuidelineEnd, @NonNull Guideline horizontalGuidelineStart,
      @NonNull Guideline verticalGuidelineEnd, @NonNull Guideline verticalGuidelineStart,
      @NonNull ConstraintLayout interactionContainer,
      @NonNull Guideline interactionHorizontalGuideline,
      @NonNull Guideline interactionVerticalGuideline, @NonNull FrameLayout playerContainer,
      @NonNull ImageView previewImage, @NonNull ProgressBar storiesProgressBar,
      @NonNull ImageView storyClose, @NonNull ImageView storyClosedCaptionsButton,
      @NonNull BlazeTextWithIconButton storyCta, @NonNull ImageView storyCtaUpIcon,
      @NonNull ConstraintLayout storyHeader, @NonNull View storyHeaderGradient,
      @NonNull BlazeTextView storyLiveChip,
      @NonNull StoriesPlayerProgressBar storyMultipleProgress, @NonNull ImageView storyMute,
      @NonNull View storyPrevNextArea, @NonNull ImageView storyShare,
      @NonNull BlazeTextView storyTitle, @NonNull LinearLayout storyTitleAndChipContainer) {
    this.rootView = rootView;
    this.adBannerViewContainer = adBannerViewContainer;
    this.captionsContainer = captionsContainer;
    this.horizontalGuidelineEnd = horizontalGuidelineEnd;
    this.horizontalGuidelineStart = horizontalGuidelineStart;
    this.verticalGuidelineEnd = verticalGuidelineEnd;
    this.verticalGuidelineStart = verticalGuidelineStart;
    this.interactionContainer = interactionContainer;
    this.interactionHorizontalGuideline = interactionHorizontalGuideline;
    this.interactionVerticalGuideline = interactionVerticalGuideline;
    this.playerContainer = playerContainer;
    this.previewImage = previewImage;
    this.storiesProgressBar = storiesProgressBar;
    this.storyClose = storyClose;
    this.storyClosedCaptionsButton = storyClosedCaptionsButton;
    this.storyCta = storyCta;
    this.storyCtaUpIcon = storyCtaUpIcon;
    this.storyHeader = storyHeader;
    this.storyHeaderGradient = storyHeaderGradient;
    this.storyLiveChip = storyLiveChip;
    this.storyMultipleProgress = storyMultipleProgress;
    this.storyMute = storyMute;
    this.storyPrevNextArea = storyPrevNextArea;
    this.storyShare = storyShare;
    this.storyTitle = storyTitle;
    this.storyTitleAndChipContainer = storyTitleAndChipContainer;
  }

  /**
   * Returns the ConstraintLayout root, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each step assigns id before searching, so when a break leaves the block, id still holds the
   * lookup that failed. Example: if blaze_storyClose is absent, the first 14 lookups succeed, the
   * fifteenth breaks with id equal to R.id.blaze_storyClose, and the exception message ends with
   * that resource's name.
   */
  @NonNull
  public static StoryPlayerBinding bind(@NonNull View rootView) {
    // Every listed child view is required; the first missing one is reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below; the block cannot
    // complete normally because it ends in a return.
    missingId: {
      id = R.id.ad_banner_view_container;
      // findChildViewById is generic, so its result is cast to the declared type; a view of
      // another class under this id raises ClassCastException rather than the missing-view error.
      // It searches the root's children, so a root that is not a ViewGroup makes this first lookup
      // return null.
      FrameLayout adBannerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerViewContainer == null) {
        break missingId;
      }

      id = R.id.blaze_captionsContainer;
      ConstraintLayout captionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (captionsContainer == null) {
        break missingId;
      }

      id = R.id.blaze_enrichment_horizontal_guideline_end;
      Guideline horizontalGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.blaze_enrichment_horizontal_guideline_start;
      Guideline horizontalGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuidelineStart == null) {
        break missingId;
      }

      id = R.id.blaze_enrichment_vertical_guideline_end;
      Guideline verticalGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.blaze_enrichment_vertical_guideline_start;
      Guideline verticalGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineStart == null) {
        break missingId;
      }

      // Looked up only to require its presence, since it is not passed to the constructor;
      // blazeOverlayCover, storyHeaderBarrier and storyThumbnail are handled the same way.
      id = R.id.blaze_extraSpaceBelowStoryHeaderBarrier;
      Space extraSpaceBelowStoryHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (extraSpaceBelowStoryHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.blaze_interactionContainer;
      ConstraintLayout interactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactionContainer == null) {
        break missingId;
      }

      id = R.id.blaze_interaction_horizontal_guideline;
      Guideline interactionHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (interactionHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.blaze_interaction_vertical_guideline;
      Guideline interactionVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (interactionVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.blaze_OverlayCover;
      View blazeOverlayCover = ViewBindings.findChildViewById(rootView, id);
      if (blazeOverlayCover == null) {
        break missingId;
      }

      id = R.id.blaze_playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.blaze_previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.blaze_storiesProgressbar;
      ProgressBar storiesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressBar == null) {
        break missingId;
      }

      id = R.id.blaze_storyClose;
      ImageView storyClose = ViewBindings.findChildViewById(rootView, id);
      if (storyClose == null) {
        break missingId;
      }

      id = R.id.blaze_storyClosedCaptionsButton;
      ImageView storyClosedCaptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (storyClosedCaptionsButton == null) {
        break missingId;
      }

      id = R.id.blaze_storyCta;
      BlazeTextWithIconButton storyCta = ViewBindings.findChildViewById(rootView, id);
      if (storyCta == null) {
        break missingId;
      }

      id = R.id.blaze_storyCtaUpIcon;
      ImageView storyCtaUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyCtaUpIcon == null) {
        break missingId;
      }

      id = R.id.blaze_storyHeader;
      ConstraintLayout storyHeader = ViewBindings.findChildViewById(rootView, id);
      if (storyHeader == null) {
        break missingId;
      }

      id = R.id.blaze_storyHeaderBarrier;
      Barrier storyHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (storyHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.blaze_storyHeaderGradient;
      View storyHeaderGradient = ViewBindings.findChildViewById(rootView, id);
      if (storyHeaderGradient == null) {
        break missingId;
      }

      // The cast comes after 21 lookups, so a root that is not a ConstraintLayout fails here with
      // ClassCastException only once those views were all found; a missing view earlier in the
      // list reports the NullPointerException instead.
      ConstraintLayout storyPlayerRoot = (ConstraintLayout) rootView;

      id = R.id.blaze_storyLiveChip;
      BlazeTextView storyLiveChip = ViewBindings.findChildViewById(rootView, id);
      if (storyLiveChip == null) {
        break missingId;
      }

      id = R.id.blaze_storyMultipleProgress;
      StoriesPlayerProgressBar storyMultipleProgress = ViewBindings.findChildViewById(rootView, id);
      if (storyMultipleProgress == null) {
        break missingId;
      }

      id = R.id.blaze_storyMute;
      ImageView storyMute = ViewBindings.findChildViewById(rootView, id);
      if (storyMute == null) {
        break missingId;
      }

      id = R.id.blaze_storyPrevNextArea;
      View storyPrevNextArea = ViewBindings.findChildViewById(rootView, id);
      if (storyPrevNextArea == null) {
        break missingId;
      }

      id = R.id.blaze_storyShare;
      ImageView storyShare = ViewBindings.findChildViewById(rootView, id);
      if (storyShare == null) {
        break missingId;
      }

      id = R.id.blaze_storyThumbnail;
      ImageView storyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (storyThumbnail == null) {
        break missingId;
      }

      id = R.id.blaze_storyTitle;
      BlazeTextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.blaze_storyTitleAndChipContainer;
      LinearLayout storyTitleAndChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyTitleAndChipContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches neither the lookup order
      // nor the field order.
      return new StoryPlayerBinding(storyPlayerRoot, adBannerViewContainer,
          captionsContainer, horizontalGuidelineEnd, horizontalGuidelineStart, verticalGuidelineEnd,
          verticalGuidelineStart, interactionContainer, interactionHorizontalGuideline,
          interactionVerticalGuideline, playerContainer, previewImage, storiesProgressBar,
          storyClose, storyClosedCaptionsButton, storyCta, storyCtaUpIcon, storyHeader,
          storyHeaderGradient, storyLiveChip, storyMultipleProgress, storyMute, storyPrevNextArea,
          storyShare, storyTitle, storyTitleAndChipContainer);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message; the
    // local shares its spelling with the block label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for an absent required view even though no argument was
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
