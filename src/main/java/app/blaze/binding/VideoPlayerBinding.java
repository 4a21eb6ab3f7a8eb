/*
 * Wraps an inflated video-player layout rooted at a ConstraintLayout and exposes 21 of its child
 * views as final fields. bind casts the root first, then resolves each child id in a fixed
 * sequence; it throws on the first lookup that returns null, or hands every stored view to the
 * constructor, which keeps them without checks. One looked-up view, under
 * blaze_videosCenterIconsContainer, must exist but is not kept. Field order, constructor parameter
 * order and the argument order in bind all match one another.
 */
package app.blaze.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.custom_views.BlazeDefaultTimeBar;
import com.ixsafen.blazesdk.custom_views.BlazeTextView;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;
import com.telvidor.main.R;

public final class VideoPlayerBinding implements ViewBinding {
  /**
   * The object passed to bind, already cast to ConstraintLayout before any child lookup runs.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to blaze_player_container, one of two snake_case ids here; the rest use camelCase after
   * the blaze_ prefix.
   */
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView previewImage;

  /**
   * Bound to blaze_videoCloseButton, whose singular video prefix differs from the videos prefix on
   * the other controls.
   */
  @NonNull
  public final ImageView videoCloseButton;

  /**
   * Typed as plain View, so any view class under blaze_videoShadowOverlay satisfies the lookup.
   */
  @NonNull
  public final View videoShadowOverlay;

  @NonNull
  public final LinearLayout videosBottomIconsContainer;

  @NonNull
  public final ImageView videosClosedCaptionsButton;

  @NonNull
  public final BlazeTextWithIconButton videosCta;

  @NonNull
  public final ImageView videosFullScreenButton;

  @NonNull
  public final BlazeTextView videosHeadingText;

  @NonNull
  public final ImageView videosLikeButton;

  @NonNull
  public final ImageView videosPlayPause;

  @NonNull
  public final BlazeTextView videosProgressText;

  /**
   * Bound to blaze_videosProgressbar, with a lowercase b in the id though the field name
   * capitalizes it.
   */
  @NonNull
  public final ProgressBar videosProgressBar;

  /**
   * Declared as BlazeDefaultTimeBar, so the view under blaze_videosSeekBar must be of that class
   * or a subclass.
   */
  @NonNull
  public final BlazeDefaultTimeBar videosSeekBar;

  @NonNull
  public final BlazeTextView videosSeekingTextView;

  @NonNull
  public final ImageView videosSettingsButton;

  @NonNull
  public final ImageView videosShareButton;

  @NonNull
  public final ImageView videosSkipNextButton;

  @NonNull
  public final ImageView videosSkipPrevButton;

  @NonNull
  public final ImageView videosSoundButton;

  @NonNull
  public final LinearLayout videosTopIconsContainer;

  /**
   * Stores the references as given. Eleven parameters are ImageView, so swapping two of them still
   * compiles and binds the wrong view; the order here mirrors the field list and the call in bind.
   */
  public VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout playerContainer, @NonNull ImageView previewImage,
      @NonNull ImageView videoCloseButton, @NonNull View videoShadowOverlay,
      @NonNull LinearLayout videosBottomIconsContainer, @NonNull ImageView videosClosedCaptionsButton,
      @NonNull BlazeTextWithIconButton videosCta, @NonNull ImageView videosFullScreenButton,
      @NonNull BlazeTextView videosHeadingText, @NonNull ImageView videosLikeButton,
      @NonNull ImageView videosPlayPause, @NonNull BlazeTextView videosProgressText,
      @NonNull ProgressBar videosProgressBar, @NonNull BlazeDefaultTimeBar videosSeekBar,
      @NonNull BlazeTextView videosSeekingTextView, @NonNull ImageView videosSettingsButton,
      @NonNull ImageView videosShareButton, @NonNull ImageView videosSkipNextButton,
      @NonNull ImageView videosSkipPrevButton, @NonNull ImageView videosSoundButton,
      @NonNull LinearLayout videosTopIconsContainer) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.previewImage = previewImage;
    this.videoCloseButton = videoCloseButton;
    this.videoShadowOverlay = videoShadowOverlay;
    this.videosBottomIconsContainer = videosBottomIconsContainer;
    this.videosClosedCaptionsButton = videosClosedCaptionsButton;
    this.videosCta = videosCta;
    this.videosFullScreenButton = videosFullScreenButton;
    this.videosHeadingText = videosHeadingText;
    this.videosLikeButton = videosLikeButton;
    this.videosPlayPause = videosPlayPause;
    this.videosProgressText = videosProgressText;
    this.videosProgressBar = videosProgressBar;
    this.videosSeekBar = videosSeekBar;
    this.videosSeekingTextView = videosSeekingTextView;
    this.videosSettingsButton = videosSettingsButton;
    this.videosShareButton = videosShareButton;
    this.videosSkipNextButton = videosSkipNextButton;
    this.videosSkipPrevButton = videosSkipPrevButton;
    this.videosSoundButton = videosSoundButton;
    this.videosTopIconsContainer = videosTopIconsContainer;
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
   * The root is cast before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException at once, and the lookups below always search a ViewGroup. Example: if
   * blaze_videosSeekBar is absent, the first 14 lookups succeed, the fifteenth breaks with id
   * equal to R.id.blaze_videosSeekBar, and the message ends with that resource's name.
   */
  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Every listed child view is required; the first missing one is reported by resource name.
    ConstraintLayout videoPlayerRoot = (ConstraintLayout) rootView;
    // Reassigned before each lookup, so after a break it names exactly the view that was not
    // found.
    int id;
    // The labeled block lets any null lookup jump to the throw below; the block cannot complete
    // normally because it ends in a return.
    missingId: {
      id = R.id.blaze_player_container;
      // findChildViewById is generic and casts its result to the declared type; a view of another
      // class under this id raises ClassCastException rather than the missing-view error.
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.blaze_preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.blaze_videoCloseButton;
      ImageView videoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCloseButton == null) {
        break missingId;
      }

      id = R.id.blaze_videoShadowOverlay;
      View videoShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoShadowOverlay == null) {
        break missingId;
      }

      id = R.id.blaze_videosBottomIconsContainer;
      LinearLayout videosBottomIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (videosBottomIconsContainer == null) {
        break missingId;
      }

      // Required, since its absence aborts bind, but not passed to the constructor and so not
      // reachable from the binding.
      id = R.id.blaze_videosCenterIconsContainer;
      LinearLayout videosCenterIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (videosCenterIconsContainer == null) {
        break missingId;
      }

      id = R.id.blaze_videosClosedCaptionsButton;
      ImageView videosClosedCaptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (videosClosedCaptionsButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosCta;
      BlazeTextWithIconButton videosCta = ViewBindings.findChildViewById(rootView, id);
      if (videosCta == null) {
        break missingId;
      }

      id = R.id.blaze_videosFullScreenButton;
      ImageView videosFullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (videosFullScreenButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosHeadingText;
      BlazeTextView videosHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (videosHeadingText == null) {
        break missingId;
      }

      id = R.id.blaze_videosLikeButton;
      ImageView videosLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (videosLikeButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosPlayPause;
      ImageView videosPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (videosPlayPause == null) {
        break missingId;
      }

      id = R.id.blaze_videosProgressText;
      BlazeTextView videosProgressText = ViewBindings.findChildViewById(rootView, id);
      if (videosProgressText == null) {
        break missingId;
      }

      id = R.id.blaze_videosProgressbar;
      ProgressBar videosProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videosProgressBar == null) {
        break missingId;
      }

      id = R.id.blaze_videosSeekBar;
      BlazeDefaultTimeBar videosSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videosSeekBar == null) {
        break missingId;
      }

      id = R.id.blaze_videosSeekingTextView;
      BlazeTextView videosSeekingTextView = ViewBindings.findChildViewById(rootView, id);
      if (videosSeekingTextView == null) {
        break missingId;
      }

      id = R.id.blaze_videosSettingsButton;
      ImageView videosSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (videosSettingsButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosShareButton;
      ImageView videosShareButton = ViewBindings.findChildViewById(rootView, id);
      if (videosShareButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosSkipNextButton;
      ImageView videosSkipNextButton = ViewBindings.findChildViewById(rootView, id);
      if (videosSkipNextButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosSkipPrevButton;
      ImageView videosSkipPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (videosSkipPrevButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosSoundButton;
      ImageView videosSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (videosSoundButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosTopIconsContainer;
      LinearLayout videosTopIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (videosTopIconsContainer == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null views.
      return new VideoPlayerBinding(videoPlayerRoot, playerContainer, previewImage,
          videoCloseButton, videoShadowOverlay, videosBottomIconsContainer,
          videosClosedCaptionsButton, videosCta, videosFullScreenButton, videosHeadingText,
          videosLikeButton, videosPlayPause, videosProgressText, videosProgressBar, videosSeekBar,
          videosSeekingTextView, videosSettingsButton, videosShareButton, videosSkipNextButton,
          videosSkipPrevButton, videosSoundButton, videosTopIconsContainer);
    }
    // getResourceName turns the numeric id into a package:type/entry name; the local's name
    // matches the block label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for an absent required view even though no argument was
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
