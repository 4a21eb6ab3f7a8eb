/*
 * Holds typed references to the views of a moments screen layout built on a ConstraintLayout root.
 * bind walks the layout in a fixed order, fetching each child through b_2.g by resource id and
 * casting it, and stops at the first lookup that yields null, throwing a NullPointerException that
 * carries that id's resource name. Only when all 32 lookups succeed does it call the constructor,
 * which stores 30 references. Four of the looked-up views, three Space views and the header
 * Barrier, are checked for presence but not kept, and the root view fills two fields; getRoot
 * hands back that root.
 */
package app.blaze.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ixsafen.blazesdk.custom_views.BlazeDefaultTimeBar;
import com.ixsafen.blazesdk.custom_views.BlazeExpandableAndScrollableTextView;
import com.ixsafen.blazesdk.custom_views.BlazeShadingEdgeLayout;
import com.ixsafen.blazesdk.custom_views.BlazeTextView;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;
import com.telvidor.main.R;

import w8.a_2;
import w8.b_2;

public final class MomentsBinding2 implements a_2 {
  /**
   * When built by bind, this is the view passed in, cast to ConstraintLayout rather than looked up
   * by id; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  /**
   * First view bind looks for, so a layout without it reports blaze_captionsContainer as missing
   * before any other check runs.
   */
  public final ConstraintLayout captionsContainer;

  public final Guideline enrichmentHorizontalGuidelineEnd;

  public final Guideline enrichmentHorizontalGuidelineStart;

  public final Guideline enrichmentVerticalGuidelineEnd;

  public final Guideline enrichmentVerticalGuidelineStart;

  /**
   * Under bind this is the same object as rootView, so changes made through either field affect
   * one view.
   */
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout interactionContainer;

  public final Guideline interactionHorizontalGuideline;

  public final Guideline interactionVerticalGuideline;

  public final Barrier momentFooterBarrier;

  public final View momentFooterGradient;

  public final View momentHeaderGradient;

  /**
   * Both safe-area guidelines are required; bind checks bottom before top, so a layout lacking
   * both reports blaze_momentHolderSafeAreaBottom.
   */
  public final Guideline momentHolderSafeAreaBottom;

  public final Guideline momentHolderSafeAreaTop;

  public final BlazeExpandableAndScrollableTextView momentsBodyTextView;

  public final BlazeShadingEdgeLayout momentsBodyTextViewShadingContainer;

  public final BlazeTextView momentsChip;

  public final ImageView momentsClosedCaptionsButton;

  public final BlazeTextWithIconButton momentsCta;

  public final BlazeTextView momentsHeadingTextView;

  public final LinearLayout momentsIconsContainer;

  public final ImageView momentsLikeButton;

  public final BlazeTextView momentsLikesCount;

  public final ImageView momentsPlayPause;

  public final ProgressBar momentsProgressbar;

  public final BlazeDefaultTimeBar momentsSeekBar;

  public final ImageView momentsShareButton;

  public final FrameLayout playerContainer;

  /**
   * Last view bind looks up; its non-null branch is the only path that builds a binding.
   */
  public final ImageView previewImage;

  /**
   * Assigns every argument unchecked; only bind guarantees non-null views, so code calling this
   * constructor directly must supply them itself.
   */
  public MomentsBinding2(ConstraintLayout rootView,
      ConstraintLayout captionsContainer,
      Guideline enrichmentHorizontalGuidelineEnd,
      Guideline enrichmentHorizontalGuidelineStart,
      Guideline enrichmentVerticalGuidelineEnd,
      Guideline enrichmentVerticalGuidelineStart, ConstraintLayout rootLayout,
      ConstraintLayout interactionContainer,
      Guideline interactionHorizontalGuideline,
      Guideline interactionVerticalGuideline, Barrier momentFooterBarrier,
      View momentFooterGradient, View momentHeaderGradient,
      Guideline momentHolderSafeAreaBottom, Guideline momentHolderSafeAreaTop,
      BlazeExpandableAndScrollableTextView momentsBodyTextView,
      BlazeShadingEdgeLayout momentsBodyTextViewShadingContainer,
      BlazeTextView momentsChip, ImageView momentsClosedCaptionsButton,
      BlazeTextWithIconButton momentsCta, BlazeTextView momentsHeadingTextView,
      LinearLayout momentsIconsContainer, ImageView momentsLikeButton,
      BlazeTextView momentsLikesCount, ImageView momentsPlayPause,
      ProgressBar momentsProgressbar, BlazeDefaultTimeBar momentsSeekBar,
      ImageView momentsShareButton, FrameLayout playerContainer,
      ImageView previewImage) {
    this.rootView = rootView;
    this.captionsContainer = captionsContainer;
    this.enrichmentHorizontalGuidelineEnd = enrichmentHorizontalGuidelineEnd;
    this.enrichmentHorizontalGuidelineStart = enrichmentHorizontalGuidelineStart;
    this.enrichmentVerticalGuidelineEnd = enrichmentVerticalGuidelineEnd;
    this.enrichmentVerticalGuidelineStart = enrichmentVerticalGuidelineStart;
    this.rootLayout = rootLayout;
    this.interactionContainer = interactionContainer;
    this.interactionHorizontalGuideline = interactionHorizontalGuideline;
    this.interactionVerticalGuideline = interactionVerticalGuideline;
    this.momentFooterBarrier = momentFooterBarrier;
    this.momentFooterGradient = momentFooterGradient;
    this.momentHeaderGradient = momentHeaderGradient;
    this.momentHolderSafeAreaBottom = momentHolderSafeAreaBottom;
    this.momentHolderSafeAreaTop = momentHolderSafeAreaTop;
    this.momentsBodyTextView = momentsBodyTextView;
    this.momentsBodyTextViewShadingContainer = momentsBodyTextViewShadingContainer;
    this.momentsChip = momentsChip;
    this.momentsClosedCaptionsButton = momentsClosedCaptionsButton;
    this.momentsCta = momentsCta;
    this.momentsHeadingTextView = momentsHeadingTextView;
    this.momentsIconsContainer = momentsIconsContainer;
    this.momentsLikeButton = momentsLikeButton;
    this.momentsLikesCount = momentsLikesCount;
    this.momentsPlayPause = momentsPlayPause;
    this.momentsProgressbar = momentsProgressbar;
    this.momentsSeekBar = momentsSeekBar;
    this.momentsShareButton = momentsShareButton;
    this.playerContainer = playerContainer;
    this.previewImage = previewImage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up every required child view; throws naming the first one that is missing.
   */
  public static MomentsBinding2 bind(View view) {
    // id is reassigned before each lookup and read only after the chain fails, so at the throw it
    // holds the id of the first child that came back null.
    int id = R.id.blaze_captionsContainer;
    // Casting a null result is allowed, so a missing view still reaches the null check; a view of
    // the wrong class at this id throws ClassCastException instead.
    ConstraintLayout captionsContainer = (ConstraintLayout) b_2.g(view, id);
    if (captionsContainer != null) {
      // Checks run in this fixed order and the first failure ends the walk: if both
      // blaze_momentsChip and blaze_momentsCta were absent, only blaze_momentsChip is reported,
      // since it is checked first.
      id = R.id.blaze_enrichment_horizontal_guideline_end;
      Guideline enrichmentHorizontalGuidelineEnd = (Guideline) b_2.g(view, id);
      if (enrichmentHorizontalGuidelineEnd != null) {
        id = R.id.blaze_enrichment_horizontal_guideline_start;
        Guideline enrichmentHorizontalGuidelineStart = (Guideline) b_2.g(view, id);
        if (enrichmentHorizontalGuidelineStart != null) {
          id = R.id.blaze_enrichment_vertical_guideline_end;
          Guideline enrichmentVerticalGuidelineEnd = (Guideline) b_2.g(view, id);
          if (enrichmentVerticalGuidelineEnd != null) {
            id = R.id.blaze_enrichment_vertical_guideline_start;
            Guideline enrichmentVerticalGuidelineStart = (Guideline) b_2.g(view, id);
            if (enrichmentVerticalGuidelineStart != null) {
              id = R.id.blaze_extraSpaceBelowMomentHeaderBarrier;
              // This Space is fetched only to require that it exists; it is not passed to the
              // constructor, so removing it from the layout breaks bind even though no field
              // refers to it.
              Space extraSpaceBelowMomentHeaderBarrier = (Space) b_2.g(view, id);
              if (extraSpaceBelowMomentHeaderBarrier != null) {
                // The root is the argument itself, cast here only after the first six checks pass;
                // if view is not a ConstraintLayout, those six lookups still run before the
                // ClassCastException.
                ConstraintLayout rootView = (ConstraintLayout) view;
                // The next two Space lookups follow the same rule as the one above: required, then
                // discarded.
                id = R.id.blaze_heading_text_space_top_for_barrier;
                Space headingTextSpaceTopForBarrier = (Space) b_2.g(view, id);
                if (headingTextSpaceTopForBarrier != null) {
                  id = R.id.blaze_icons_space_top_for_barrier;
                  Space iconsSpaceTopForBarrier = (Space) b_2.g(view, id);
                  if (iconsSpaceTopForBarrier != null) {
                    id = R.id.blaze_interactionContainer;
                    ConstraintLayout interactionContainer = (ConstraintLayout) b_2.g(view, id);
                    if (interactionContainer != null) {
                      id = R.id.blaze_interaction_horizontal_guideline;
                      Guideline interactionHorizontalGuideline = (Guideline) b_2.g(view, id);
                      if (interactionHorizontalGuideline != null) {
                        id = R.id.blaze_interaction_vertical_guideline;
                        Guideline interactionVerticalGuideline = (Guideline) b_2.g(view, id);
                        if (interactionVerticalGuideline != null) {
                          id = R.id.blaze_momentFooterBarrier;
                          Barrier momentFooterBarrier = (Barrier) b_2.g(view, id);
                          if (momentFooterBarrier != null) {
                            id = R.id.blaze_momentFooterGradient;
                            // No cast here: the gradient is kept as a plain View, so only absence
                            // can fail this step; the header gradient below is handled the same
                            // way.
                            View momentFooterGradient = b_2.g(view, id);
                            if (momentFooterGradient != null) {
                              id = R.id.blaze_momentHeaderBarrier;
                              // The header Barrier gets the same treatment as the Space views: its
                              // absence fails bind, but the reference is dropped, so only the
                              // footer Barrier is stored.
                              Barrier momentHeaderBarrier = (Barrier) b_2.g(view, id);
                              if (momentHeaderBarrier != null) {
                                id = R.id.blaze_momentHeaderGradient;
                                View momentHeaderGradient = b_2.g(view, id);
                                if (momentHeaderGradient != null) {
                                  id = R.id.blaze_momentHolderSafeAreaBottom;
                                  Guideline momentHolderSafeAreaBottom = (Guideline) b_2.g(view, id);
                                  if (momentHolderSafeAreaBottom != null) {
                                    id = R.id.blaze_momentHolderSafeAreaTop;
                                    Guideline momentHolderSafeAreaTop = (Guideline) b_2.g(view, id);
                                    if (momentHolderSafeAreaTop != null) {
                                      id = R.id.blaze_momentsBodyTextView;
                                      // Custom view classes such as this one must match the class
                                      // the layout declares at that id, or the cast throws
                                      // ClassCastException before the null check is reached.
                                      BlazeExpandableAndScrollableTextView momentsBodyTextView = (BlazeExpandableAndScrollableTextView) b_2.g(view, id);
                                      if (momentsBodyTextView != null) {
                                        id = R.id.blaze_momentsBodyTextViewShadingContainer;
                                        BlazeShadingEdgeLayout momentsBodyTextViewShadingContainer = (BlazeShadingEdgeLayout) b_2.g(view, id);
                                        if (momentsBodyTextViewShadingContainer != null) {
                                          id = R.id.blaze_momentsChip;
                                          BlazeTextView momentsChip = (BlazeTextView) b_2.g(view, id);
                                          if (momentsChip != null) {
                                            id = R.id.blaze_momentsClosedCaptionsButton;
                                            ImageView momentsClosedCaptionsButton = (ImageView) b_2.g(view, id);
                                            if (momentsClosedCaptionsButton != null) {
                                              id = R.id.blaze_momentsCta;
                                              BlazeTextWithIconButton momentsCta = (BlazeTextWithIconButton) b_2.g(view, id);
                                              if (momentsCta != null) {
                                                id = R.id.blaze_momentsHeadingTextView;
                                                BlazeTextView momentsHeadingTextView = (BlazeTextView) b_2.g(view, id);
                                                if (momentsHeadingTextView != null) {
                                                  id = R.id.blaze_momentsIconsContainer;
                                                  LinearLayout momentsIconsContainer = (LinearLayout) b_2.g(view, id);
                                                  if (momentsIconsContainer != null) {
                                                    id = R.id.blaze_momentsLikeButton;
                                                    ImageView momentsLikeButton = (ImageView) b_2.g(view, id);
                                                    if (momentsLikeButton != null) {
                                                      id = R.id.blaze_momentsLikesCount;
                                                      BlazeTextView momentsLikesCount = (BlazeTextView) b_2.g(view, id);
                                                      if (momentsLikesCount != null) {
                                                        id = R.id.blaze_momentsPlayPause;
                                                        ImageView momentsPlayPause = (ImageView) b_2.g(view, id);
                                                        if (momentsPlayPause != null) {
                                                          id = R.id.blaze_momentsProgressbar;
                                                          ProgressBar momentsProgressbar = (ProgressBar) b_2.g(view, id);
                                                          if (momentsProgressbar != null) {
                                                            id = R.id.blaze_momentsSeekBar;
                                                            BlazeDefaultTimeBar momentsSeekBar = (BlazeDefaultTimeBar) b_2.g(view, id);
                                                            if (momentsSeekBar != null) {
                                                              id = R.id.blaze_momentsShareButton;
                                                              ImageView momentsShareButton = (ImageView) b_2.g(view, id);
                                                              if (momentsShareButton != null) {
                                                                id = R.id.blaze_player_container;
                                                                FrameLayout playerContainer = (FrameLayout) b_2.g(view, id);
                                                                if (playerContainer != null) {
                                                                  id = R.id.blaze_preview_image;
                                                                  ImageView previewImage = (ImageView) b_2.g(view, id);
                                                                  // Reaching here means all 32 lookups returned
                                                                  // non-null; this is the only return in bind.
                                                                  if (previewImage != null) {
                                                                    // rootView is passed twice, filling both the
                                                                    // rootView and rootLayout parameters.
                                                                    return new MomentsBinding2(
                                                                        rootView,
                                                                        captionsContainer,
                                                                        enrichmentHorizontalGuidelineEnd,
                                                                        enrichmentHorizontalGuidelineStart,
                                                                        enrichmentVerticalGuidelineEnd,
                                                                        enrichmentVerticalGuidelineStart,
                                                                        rootView,
                                                                        interactionContainer,
                                                                        interactionHorizontalGuideline,
                                                                        interactionVerticalGuideline,
                                                                        momentFooterBarrier,
                                                                        momentFooterGradient,
                                                                        momentHeaderGradient,
                                                                        momentHolderSafeAreaBottom,
                                                                        momentHolderSafeAreaTop,
                                                                        momentsBodyTextView,
                                                                        momentsBodyTextViewShadingContainer,
                                                                        momentsChip,
                                                                        momentsClosedCaptionsButton,
                                                                        momentsCta,
                                                                        momentsHeadingTextView,
                                                                        momentsIconsContainer,
                                                                        momentsLikeButton,
                                                                        momentsLikesCount,
                                                                        momentsPlayPause,
                                                                        momentsProgressbar,
                                                                        momentsSeekBar,
                                                                        momentsShareButton,
                                                                        playerContainer,
                                                                        previewImage);
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when a check fails and the nesting unwinds with no return. Example: if
    // blaze_momentsLikeButton is absent, the chain stops at that check with id holding
    // R.id.blaze_momentsLikeButton, and getResourceName turns it into a full name of the form
    // <package>:id/blaze_momentsLikeButton for the message.
    String resourceName = view.getResources().getResourceName(id);
    // The failure is signalled as an unchecked NullPointerException, so callers see it only if
    // they catch that runtime type.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
