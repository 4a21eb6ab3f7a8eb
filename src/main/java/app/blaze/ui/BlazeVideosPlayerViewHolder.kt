/*
 * Runs one RecyclerView item of the videos player: it styles the item's controls, sizes its player
 * container, takes over a player view moved in from other items, and fades its overlay in and out.
 * bindStyle and applyPlayerLayout set up the item from a BlazeVideosPlayerStyle and a
 * PlayableItem. attachPlayerView then pulls the player view out of whichever item holds it and
 * adds it here only for video content, so playableItem must be set before it runs. Playback
 * callbacks such as updateProgress, updateSeekState and setLoading keep the seek bar, time texts
 * and play button in step. The mute state lives in the companion and is shared by every holder,
 * while overlayVisible, written by applyOverlayVisibility, decides whether setLoading brings the
 * play button back.
 */
package app.blaze.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.r
import androidx.recyclerview.widget.RecyclerView
import player.AppPlayerView as AutoPlayState
import player.content.PlayerAvailability
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerCtaIconStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerHeadingTextStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.bumptech.glide.RouteBase
import ctabutton.setCtaIcon
import ctabutton.setCtaIconTint
import ui.window.ImmersiveModeController
import listeners.ToggleClickListener
import app.videos.VideosOverlayVisibilityState
import content.show.ContentPlaceholder
import content.show.Playable
import content.show.PlayableItem
import content.show.findSourceItem
import app.playerui.setCustomImage
import app.playerui.setPlayerButtonUi
import extensions.loadAndCacheImage
import app.player.PlayButtonState
import playerview.MomentsPlayerContainerView
import app.blaze.binding.VideoPlayerBinding
import app.navigation2.AnimationHelper
import app.navigation2.DisappearanceMode
import viewutils.FadeEndState
import viewutils.fade
import android.text.format.DateUtils
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import content.show.findMediaItem
import content.show.VideoItemState
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerButtonStyle
import videos.player.createVideosPlayerProps
import videos.player.sendVideoEvent
import app.navigation2.HapticFeedbackHelper
import app.navigation2.setTypefaceFromResource
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * The like and CTA handlers cast listener to PlayerFragment, so those paths work only when it is
 * one. A null activityHolder makes applyPlayerLayout fall through to the 9:16 layout.
 */
internal class BlazeVideosPlayerViewHolder(
    val binding: VideoPlayerBinding,
    @JvmField val listener: StoryListener,
    val activityHolder: ImmersiveModeController?
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Read when custom button images are reapplied after each selection change. bindStyle and
     * applyPlayerLayout take their style as a parameter and do not read this field.
     */
    var style: BlazeVideosPlayerStyle? = null
    @JvmField var lastUpdateTime = 0L
    /**
     * The seek bar listener registered by the last bindStyle, kept so that a rebind can remove it
     * before adding a new one.
     */
    var seekBarListener: PlaybackProgressListener? = null
    /**
     * Read by attachPlayerView, applyOverlayVisibility and updateSeekState. While it is null, no
     * player view is attached, no CTA fades and the seek state is not updated.
     */
    var playableItem: PlayableItem? = null

    /**
     * Written by applyOverlayVisibility. setLoading reads it so that the play button fades back
     * after loading only if the overlay is showing.
     */
    var overlayVisible = true
    @JvmField val fadeDuration = 500L

    fun setupGestures() {
        // Of the seven callbacks passed, only the first two act, and both route back to this
        // holder; the other five are empty lambdas.
        detectPlayerTaps(
            binding.rootView,
            Int.MAX_VALUE,
            0.5f,
            0.5f,
            true,
            ActionFunction(this, 0),
            ActionFunction(this, 1),
            {},
            {},
            {},
            {},
            {}
        )
    }

    fun updateProgress(position: Long, duration: Long) {
        // The seek bar gets the raw values on every call, before the zero check, so it is updated
        // even when the duration is not yet known.
        binding.videosSeekBar.setDuration(duration)
        binding.videosSeekBar.setPosition(position)
        if (duration > 0) {
            // The leading left-to-right mark keeps "elapsed / total" in that order in
            // right-to-left layouts. If toSeconds gives 75 and 600, formatElapsedTime turns them
            // into "01:15 / 10:00".
            val text =
                "\u200E${DateUtils.formatElapsedTime(AnimationHelper.toSeconds(position).toLong())} / ${
                    DateUtils.formatElapsedTime(
                        AnimationHelper.toSeconds(duration).toLong()
                    )
                }"
            binding.videosProgressText.setText(text)
            // The seeking text shows the elapsed part only, e.g. "01:15". Like the main text, it
            // keeps its old value when the duration is zero or negative.
            binding.videosSeekingTextView.setText(DateUtils.formatElapsedTime(AnimationHelper.toSeconds(position).toLong()))
            binding.videosProgressText.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the text's space, so views constrained to it don't
            // move.
            binding.videosProgressText.visibility = View.INVISIBLE
        }
    }

    fun applyPlayerLayout(
        viewBinding: VideoPlayerBinding,
        style: BlazeVideosPlayerStyle?,
        item: PlayableItem
    ) {
        // Without a style the constraints keep their last values.
        if (style == null) return

        val constraintSet = ConstraintSet()
        val root = viewBinding.rootView
        val previewImage = viewBinding.previewImage
        val playerContainer = viewBinding.playerContainer

        // Cloning first copies every child's current constraints, so applyTo at the end changes
        // only what is edited here.
        constraintSet.clone(root)

        // The mode is null when there is no activityHolder. With one, ads and tablets get 9:16 and
        // every other item gets 16:9; for example, a non-ad video on a phone takes the 16:9
        // branch.
        val appDisplayMode = activityHolder?.let { holder ->
            var mode = BlazePlayerDisplayMode.FIXED_RATIO_16_9
            if (item.itemType is Playable.PlayableAd) {
                mode = BlazePlayerDisplayMode.FIXED_RATIO_9_16
            } else {
                if (HapticFeedbackHelper.isTablet(root.context)) {
                    mode = BlazePlayerDisplayMode.FIXED_RATIO_9_16
                }
            }
            mode
        }
        // Clearing wipes the container's previous ratio and anchors, so a recycled holder that
        // moves from 9:16 to 16:9 does not keep the old ratio.
        constraintSet.clear(playerContainer.id)
        // ConstraintSet side constants are 3 top, 4 bottom, 6 start and 7 end. Here the seek bar's
        // bottom is tied to the top of the bottom icon row, using the style's margin.
        constraintSet.connect(
            viewBinding.videosSeekBar.id,
            4,
            viewBinding.videosBottomIconsContainer.id,
            3,
            style.seekBar.bottomMargin.toPx
        )

        when (appDisplayMode) {
            null, BlazePlayerDisplayMode.FIXED_RATIO_9_16 -> {
                constraintSet.setDimensionRatio(playerContainer.id, "9:16")
                constraintSet.r(playerContainer.id)
                // With all four edges tied to the root and the default bias, the container is
                // centred in both directions.
                constraintSet.connect(playerContainer.id, 3, root.id, 3)
                constraintSet.connect(playerContainer.id, 6, root.id, 6)
                constraintSet.connect(playerContainer.id, 7, root.id, 7)
                constraintSet.connect(playerContainer.id, 4, root.id, 4)
                // FIT_START scales the preview to fit without cropping and aligns it to the
                // top-left, while the other modes crop around the centre.
                previewImage.setScaleType(ImageView.ScaleType.FIT_START)
            }

            BlazePlayerDisplayMode.FIXED_RATIO_16_9 -> {
                constraintSet.setDimensionRatio(playerContainer.id, "16:9")
                constraintSet.connect(playerContainer.id, 3, root.id, 3)
                constraintSet.connect(playerContainer.id, 6, root.id, 6)
                constraintSet.connect(playerContainer.id, 7, root.id, 7)
                constraintSet.connect(playerContainer.id, 4, root.id, 4)
                previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
            }

            // Filling the screen and cropping the video's centre lays the player out as full screen.
            BlazePlayerDisplayMode.FULL_SCREEN, BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP -> {
                // No ratio is set in this branch. Since clear removed the old one, the container
                // follows only the four root edges.
                constraintSet.connect(playerContainer.id, 3, root.id, 3)
                constraintSet.connect(playerContainer.id, 6, root.id, 6)
                constraintSet.connect(playerContainer.id, 7, root.id, 7)
                constraintSet.connect(playerContainer.id, 4, root.id, 4)
                previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
            }
        }

        constraintSet.applyTo(root)
    }

    fun attachPlayerView(
        appPlayerView: AutoPlayState,
    ) {
        val views = binding
        val soundButton = views.videosSoundButton
        val container = views.playerContainer
        // Selected marks the muted state. It is read from the companion soundEnabled, so the
        // button matches the mute state shared by all holders.
        soundButton.setSelected(!soundEnabled)
        soundButton.setCustomImage(this.style?.buttons?.mute?.customImage)
        // Only a MomentsPlayerContainerView passes this cast; any other AutoPlayState throws here.
        val containerView = appPlayerView as MomentsPlayerContainerView
        val playerView = containerView.playerView
        // When the view already sits in this container nothing moves, so repeated calls for the
        // same item don't add it twice.
        if (container != playerView.parent) {
            // Detach the player view from the item that currently shows it
            val previousParent = AnimationHelper.findAncestorById(playerView, views.rootView.id)
            // An Android view can have only one parent, so it must leave the old container before
            // addView. The old item's preview is made visible again to cover its now empty
            // container.
            previousParent?.let { view ->
                VideoPlayerBinding.bind(view).apply {
                    previewImage.visibility = View.VISIBLE
                    playerContainer.removeView(playerView)
                }
            }
            val item = playableItem
            // Image and placeholder items get no player view, so after the removal above it stays
            // detached.
            if (item?.content is PlayableItem.Content.Video) {
                container.addView(playerView)
            }
        }
    }

    fun applyOverlayVisibility(videosOverlayVisibilityState: VideosOverlayVisibilityState) {
        // showCta and showSeekBar are applied separately from show, so the CTA and seek bar can
        // stay up while the rest of the overlay hides.
        val show = videosOverlayVisibilityState.shouldShowOverlay
        val showCta = videosOverlayVisibilityState.shouldShowCta
        val showSeekBar = videosOverlayVisibilityState.shouldShowSeekbar
        // Stored before the fades start, so setLoading sees the new state at once.
        overlayVisible = show
        // Accelerate when showing, decelerate when hiding.
        val interpolator: BaseInterpolator = (if (show) AccelerateInterpolator() else DecelerateInterpolator())
        val views = binding
        // These four views fade regardless of style. The controls below fade only when their style
        // shows them, so a control hidden by style is never revealed.
        AnimationHelper.fade(views.videoShadowOverlay, show, 200L, interpolator)
        AnimationHelper.fade(views.videosTopIconsContainer, show, 200L, interpolator)
        AnimationHelper.fade(
            views.videosBottomIconsContainer,
            show,
            200L,
            interpolator,
            FadeEndState.HIDE
        )
        AnimationHelper.fade(views.videosProgressText, show, 200L, interpolator)

        if (style?.buttons?.previous?.isVisible == true)
            AnimationHelper.fade(
                views.videosSkipPrevButton,
                show,
                200L,
                interpolator,
                FadeEndState.HIDE
            )

        if (style?.buttons?.next?.isVisible == true)
            AnimationHelper.fade(
                views.videosSkipNextButton,
                show,
                200L,
                interpolator,
                FadeEndState.HIDE
            )

        style?.headingText?.takeIf { it.isVisible }?.let {
            AnimationHelper.fade(views.videosHeadingText, show, 200L, interpolator)
        }

        style?.seekBar?.takeIf { it.isVisible }?.let {
            AnimationHelper.fade(views.videosSeekBar, showSeekBar, 200L, interpolator)
        }
        style?.buttons?.playPause?.takeIf { it.isVisible }?.let {
            // The play button is not faded in over the loading spinner. setLoading fades it back
            // when loading ends, if the overlay is still visible.
            val progressBarHidden = views.videosProgressBar.visibility != View.VISIBLE
            if (progressBarHidden) {
                AnimationHelper.fade(
                    views.videosPlayPause,
                    show,
                    200L,
                    interpolator,
                    FadeEndState.HIDE
                )
            }
        }
        // A CTA that is absent or fails visible() is left untouched and keeps whatever visibility
        // bindStyle gave it.
        val callToAction = playableItem?.cta?.takeIf { it.visible() }
        if (callToAction != null) {
            AnimationHelper.fade(views.videosCta, showCta, 200L, interpolator)
            // The CTA is re-anchored only when it is to be shown; when hidden it keeps its last
            // anchor.
            if (showCta) {
                val constraintSet = ConstraintSet()
                val sourceLayout = views.rootView
                val root = views.rootView
                val ctaButton = views.videosCta

                constraintSet.clone(sourceLayout)
                // With the overlay shown the CTA sits above the progress text, otherwise at the bottom
                if (show) {
                    constraintSet.connect(ctaButton.id, 4, views.videosProgressText.id, 3)
                } else {
                    constraintSet.connect(ctaButton.id, 4, root.id, 4)
                }
                constraintSet.applyTo(root)
            }
        }

        // The seeking text appears only in the reduced state. With show false and showSeekBar true
        // it fades in; with both true it fades out.
        val showSeekingText = show.not() && showSeekBar
        AnimationHelper.fade(views.videosSeekingTextView, showSeekingText, 200L, interpolator)
    }

    fun updateSeekState(playButtonState: PlayButtonState) {
        // Only video items have a play state to show; images and placeholders return early.
        val content = playableItem?.content ?: return
        if (content !is PlayableItem.Content.Video) return
        val isPlaying = playButtonState.isPlaying
        val seekBar = binding.videosSeekBar
        val playPauseButton = binding.videosPlayPause
        seekBar.isPaused = !isPlaying
        if (!isPlaying) {
            // The bounds passed are the bar's own current edges, so the call moves nothing. It
            // runs only when pausing.
            seekBar.updateBounds(seekBar.left, seekBar.top, seekBar.right, seekBar.bottom)
        }
        // Selected marks the paused state, and the custom image is reapplied after it.
        playPauseButton.setSelected(!isPlaying)
        playPauseButton.setCustomImage(style?.buttons?.playPause?.customImage)
        // Each call replaces the listener with one built from the current isPlaying, so a tap
        // always acts on the latest state.
        playPauseButton.setOnClickListener(ToggleClickListener(this, isPlaying, 1))
    }

    fun setLoading(loading: Boolean) {
        val interpolator: BaseInterpolator = (if (loading) AccelerateInterpolator() else DecelerateInterpolator())
        val views = binding
        val progressBar = views.videosProgressBar
        val playPauseButton = views.videosPlayPause
        // GONE when loading ends frees the spinner's space. During loading the play button is
        // INVISIBLE, so it keeps its slot.
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) playPauseButton.visibility = View.INVISIBLE
        else {
            // Coming out of loading, the play button fades in only if the overlay is up. Otherwise
            // it stays invisible until applyOverlayVisibility shows the overlay again.
            if (overlayVisible) AnimationHelper.fade(
                playPauseButton,
                true,
                200L,
                interpolator
            )
        }
    }

    fun updateSkipButtons(previousSelected: Boolean, nextSelected: Boolean) {
        val views = binding
        val skipPrevButton = views.videosSkipPrevButton
        val skipNextButton = views.videosSkipNextButton
        // Selection is set before each custom image, the same order used for the mute and play
        // buttons.
        skipPrevButton.isSelected = previousSelected
        views.videosSkipPrevButton.setCustomImage(style?.buttons?.previous?.customImage)
        skipNextButton.isSelected = nextSelected
        views.videosSkipNextButton.setCustomImage(style?.buttons?.next?.customImage)
    }

    fun setSoundEnabled(enabled: Boolean) {
        // This writes the companion field, so every holder picks up the new state the next time it
        // binds or attaches a player view.
        soundEnabled = enabled
        binding.videosSoundButton.setSelected(!enabled)
        binding.videosSoundButton.setCustomImage(style?.buttons?.mute?.customImage)
    }

    fun bindStyle(playerStyle: BlazeVideosPlayerStyle?, item: PlayableItem) {
        // Nothing is bound when playerStyle is null. The heading title is taken from the item
        // under the CLIENT content source.
        playerStyle?.let { style: BlazeVideosPlayerStyle ->
            when (style.headingText.contentSource) {
                BlazeVideosPlayerHeadingTextStyle.BlazeContentSource.CLIENT -> item.title
            }.let { title ->
                with(binding) {
                    val headingTextView = videosHeadingText
                    val fullScreenButton = videosFullScreenButton
                    val skipNextButton = videosSkipNextButton
                    val skipPrevButton = videosSkipPrevButton
                    val settingsButton = videosSettingsButton
                    val closeButton = videoCloseButton

                    val headingStyle = style.headingText
                    val headingVisible = style.headingText.isVisible

                    with(headingTextView) {
                        setTextSize(headingStyle.textSize)
                        setTextColor(headingStyle.textColor)
                        setTypefaceFromResource(headingStyle.fontResId)
                        visibility = if (headingVisible) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        text = title
                        setMaxLines(style.headingText.maxLines)
                    }

                    // The share button shows only when the item has a source item and the videos
                    // player type is playable; both must hold.
                    val shareAvailable = PlayerAvailability.isPlayable(BlazePlayerType.VIDEOS)
                    val useShareCallback = findSourceItem(item) != null && shareAvailable

                    videosShareButton.setPlayerButtonUi(
                        style.buttons.share,
                        shouldShow = useShareCallback,
                        playableItemType = item.itemType
                    )
                    closeButton.setPlayerButtonUi(
                        style.buttons.exit,
                        shouldShow = item.shouldShowCloseButton,
                        playableItemType = item.itemType
                    )
                    // Click listeners are set on every bind, replacing those of the item this
                    // recycled view showed before.
                    closeButton.setOnClickListener(ControlsClickListener(this@BlazeVideosPlayerViewHolder, 6))
                    // The closed captions button is hidden for every item.
                    videosClosedCaptionsButton.visibility = View.GONE
                    settingsButton.setPlayerButtonUi(
                        style.buttons.settings,
                        playableItemType = item.itemType
                    )
                    settingsButton.setOnClickListener(ControlsClickListener(this@BlazeVideosPlayerViewHolder, 0))

                    videosSoundButton.setPlayerButtonUi(
                        style.buttons.mute,
                        playableItemType = item.itemType
                    )
                    videosSoundButton.setSelected(!soundEnabled)
                    videosSoundButton.setCustomImage(this@BlazeVideosPlayerViewHolder.style?.buttons?.mute?.customImage)
                    videosSoundButton.setOnClickListener(
                        ControlsClickListener(
                            this@BlazeVideosPlayerViewHolder,
                            4
                        )
                    )

                    // When hidden, the play/pause and skip buttons use INVISIBLE, so they keep
                    // their layout space and neighbouring views don't shift.
                    videosPlayPause.setPlayerButtonUi(
                        style.buttons.playPause,
                        playableItemType = item.itemType,
                        disappearanceMode = DisappearanceMode.INVISIBLE
                    )
                    skipPrevButton.setPlayerButtonUi(
                        style.buttons.previous,
                        playableItemType = item.itemType,
                        disappearanceMode = DisappearanceMode.INVISIBLE
                    )
                    skipPrevButton.setOnClickListener(ControlsClickListener(this@BlazeVideosPlayerViewHolder, 1))
                    skipNextButton.setPlayerButtonUi(
                        style.buttons.next,
                        playableItemType = item.itemType,
                        disappearanceMode = DisappearanceMode.INVISIBLE
                    )
                    skipNextButton.setOnClickListener(ControlsClickListener(this@BlazeVideosPlayerViewHolder, 5))
                    fullScreenButton.setPlayerButtonUi(
                        style.buttons.fullScreen,
                        playableItemType = item.itemType
                    )
                    fullScreenButton.setOnClickListener(ControlsClickListener(this@BlazeVideosPlayerViewHolder, 2))

                    val ctaStyle = style.cta
                    val callToAction = item.cta
                    // This is the same test as in applyOverlayVisibility: a CTA that is present
                    // but fails visible() counts as no CTA.
                    val hasCta = callToAction?.takeIf { it.visible() } != null
                    val root = rootView
                    with(videosCta) {
                        text = callToAction?.text
                        textSize = ctaStyle.textSize
                        setTypefaceFromResource(ctaStyle.fontResId)
                        setRadius(style.cta.cornerRadius.toPx)
                        callToAction?.let {
                            setCtaIcon(callToAction)
                        }
                        style.cta.icon?.let { icon ->
                            when (icon.iconPositioning) {
                                BlazeVideosPlayerCtaIconStyle.BlazeIconPositioning.START -> {
                                    setDrawableStart(icon.iconResId)
                                    // An explicit icon tint wins, else the CTA's text colour.
                                    setCtaIconTint(icon.iconTint, callToAction)
                                }
                            }
                        }
                        // The lambda captures this item. It is replaced on each bind, so a click
                        // goes to the item bound last.
                        setOnClickListener { view -> onCtaClicked(view, item) }
                    }

                    val ctaConstraints = ConstraintSet()
                    ctaConstraints.clone(root)
                    // Sizes go through the constraint set rather than the view, because applyTo
                    // rewrites the layout params from the set.
                    ctaConstraints.getConstraint(videosCta.id).layout.mHeight = style.cta.height.toPx
                    style.cta.width?.toPx?.let { width ->
                        ctaConstraints.getConstraint(videosCta.id).layout.mWidth = width
                    } ?: run {
                        // -2 is WRAP_CONTENT, used when the style gives no width.
                        ctaConstraints.getConstraint(videosCta.id).layout.mWidth = -2
                    }
                    // Drops the end (7) anchor carried over from the clone.
                    ctaConstraints.clear(videosCta.id, 7)
                    val finalVisibility = if (hasCta) View.VISIBLE else View.GONE
                    // Visibility is written into the set because applyTo also sets each view's
                    // visibility from the set, which would undo a direct change on the view.
                    ctaConstraints.getConstraint(videosCta.id).propertySet.visibility = finalVisibility
                    ctaConstraints.applyTo(root)

                    // When the style hides the seek bar, none of these calls run, and the bar
                    // keeps whatever styling it had before.
                    style.seekBar?.takeIf { it.isVisible }?.let { seekBarStyle ->
                        videosSeekBar.setScrubberPlayingColor(style.seekBar.playingState.thumbColor)
                        // Each look is set once for playing and once for paused; updateSeekState
                        // switches between them through isPaused.
                        videosSeekBar.setScrubberPausedColor(seekBarStyle.pausedState.thumbColor)
                        videosSeekBar.setUnplayedPausedColor(seekBarStyle.pausedState.backgroundColor)
                        videosSeekBar.setUnplayedPlayingColor(seekBarStyle.playingState.backgroundColor)

                        videosSeekBar.setPlayedPaintPlayingColor(seekBarStyle.playingState.progressColor)
                        videosSeekBar.setPlayedPaintPausedColor(seekBarStyle.pausedState.progressColor)


                        videosSeekBar.setBarPlayingHeight(seekBarStyle.playingState.height.toPx)
                        videosSeekBar.setBarPausedHeight(seekBarStyle.pausedState.height.toPx)
                        videosSeekBar.setScrubberPausedSize(seekBarStyle.pausedState.thumbSize.toPx)
                        videosSeekBar.setScrubberPlayingSize(seekBarStyle.playingState.thumbSize.toPx)

                        videosSeekBar.setPlayingScrubberIsVisible(seekBarStyle.playingState.isThumbVisible)
                        videosSeekBar.setPausedScrubberIsVisible(seekBarStyle.pausedState.isThumbVisible)
                        videosSeekBar.setPlayingSeekbarIsVisible(seekBarStyle.playingState.isVisible)
                        videosSeekBar.setPausedSeekbarIsVisible(seekBarStyle.pausedState.isVisible)

                        videosSeekBar.setSeekbarPlayingCornerRadius(seekBarStyle.playingState.cornerRadius.toPx)
                        videosSeekBar.setSeekbarPausedCornerRadius(seekBarStyle.pausedState.cornerRadius.toPx)
                        AnimationHelper.setBottomMargin(videosSeekBar, seekBarStyle.bottomMargin.toPx)
                        RouteBase.X(videosSeekBar, seekBarStyle.horizontalMargin.toPx)
                        RouteBase.H(videosSeekBar, seekBarStyle.horizontalMargin.toPx)

                        // Thumb images are optional. Without one, no call is made and the bar
                        // keeps its current thumb.
                        seekBarStyle.playingState.thumbImageResId?.let {
                            videosSeekBar.setPlayingThumbImage(it.toInt())
                        }
                        seekBarStyle.pausedState.thumbImageResId?.let {
                            videosSeekBar.setPausedThumbImage(it.toInt())
                        }
                        // Replace the previously registered scrub listener
                        val previousListener = this@BlazeVideosPlayerViewHolder.seekBarListener
                        if (previousListener != null) {
                            // Removing the stored instance stops each rebind from stacking another
                            // listener on the same bar.
                            videosSeekBar.listeners.remove(previousListener)
                        }
                        this@BlazeVideosPlayerViewHolder.seekBarListener =
                            PlaybackProgressListener(
                                this@BlazeVideosPlayerViewHolder
                            ).also {
                                videosSeekBar.listeners.add(
                                    it
                                )
                            }
                    }

                    // A new drawable is built on each bind. Corner radii come as x,y pairs for
                    // four corners, so eight 32px values round every corner equally.
                    videosSeekingTextView.background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadii =
                            floatArrayOf(32f, 32f, 32f, 32f, 32f, 32f, 32f, 32f)
                        // A translucent black fill (alpha 0x66) with a zero-width stroke.
                        setColor(Color.parseColor("#66000000"))
                        setStroke(0, 0)
                    }
                }
            }
        }
    }

    /**
     * The like button: the item's like state turns over, the button shows it and the view model
     * stores and sends it.
     */
    fun onLikeButtonTapped(likeState: VideoItemState, likeView: ImageView, likeStyle: BlazeVideosPlayerButtonStyle?) {
        AnimationHelper.animateAndVibrate(likeView)
        // The state flips and the button updates before any cast, so the UI changes even when
        // nothing reaches the view model.
        likeState.isLiked = !likeState.isLiked
        likeView.isSelected = likeState.isLiked
        likeView.setCustomImage(likeStyle?.customImage)
        try {
            // State that is not a VideoModel returns here with the UI already updated. Any throw,
            // including a failing listener cast, goes to BlazeSDK.globalThrowableCatcher instead
            // of escaping.
            val video = likeState as? VideoModel ?: return
            (listener as PlayerFragment).viewModel.onLikeClicked(video)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /** The CTA: a video's click is counted, then the player opens its link. */
    fun onCtaClicked(view: View, item: PlayableItem) {
        AnimationHelper.animateAndVibrate(view, scaleXY = 1.03f, scaleUpXY = 1.08f)
        val fragment = listener as PlayerFragment
        try {
            val vm = fragment.viewModel
            // The inner try sends a failure in building or sending the event to the global catcher
            // without stopping fragment.onCtaClicked from running.
            try {
                val type = vm.currentPlayable()?.itemType
                // Only video items send CTA_CLICK; other item types still reach
                // fragment.onCtaClicked.
                if (type is Playable.PlayableVideo) {
                    vm.sendVideoEvent(EventActionName.CTA_CLICK, vm.createVideosPlayerProps(type))
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
            fragment.onCtaClicked(item, BlazePlayerType.VIDEOS)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    companion object {
        @JvmField
        var soundEnabled: Boolean = true

        @JvmStatic
        fun loadPreviewImage(
            binding: VideoPlayerBinding,
            item: PlayableItem
        ) {
            with(binding) {
                // Shown before the load starts. attachPlayerView shows it again on items that lose
                // the player view.
                previewImage.visibility = View.VISIBLE
                // Images use their own URL, videos their loading image, and placeholders pass
                // null.
                val url = when (val content = item.content) {
                    is PlayableItem.Content.Image -> content.urlString
                    is PlayableItem.Content.Video -> content.loadingImageUrl
                    is ContentPlaceholder -> null
                }

                previewImage.loadAndCacheImage(
                    url,
                    onLoadEnd = {
                    }
                )
            }
        }
    }

}
