/*
 * Binds one moments item into a recycler row. It styles the header and footer gradients, the
 * bottom button stack, the CTA, the ad chip, the texts, the seek bar, captions and an HTML
 * interaction overlay, and it moves the shared player view into this row. Layout changes are made
 * on ConstraintSet clones of the root view. For the right and fit alignments, which depend on
 * measured positions, the CTA is first applied invisible and then laid out again once the root has
 * been laid out, either at once or from a layout change listener. Several methods read the mutable
 * item and style fields instead of their arguments, so those fields must be set before bindTexts,
 * resetCaptions and the bottom layout helpers run. User actions all go out through
 * MomentsActionListener, and errors in interaction, text and captions binding are passed to
 * BlazeSDK.globalThrowableCatcher instead of being thrown.
 */
package moments

import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.r
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import player.content.PlayerAvailability
import app.interactionlayout.InteractionBounds
import app.interactionlayout.PlayerType
import app.webview2.CaptionsView
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerBodyTextStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonsStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaIconStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerFooterGradientStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerHeadingTextStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerSeekBarStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.telvidor.main.R
import content.show.ContentPlaceholder
import content.show.Playable
import content.show.PlayableItem
import content.show.findMediaItem
import content.show.findSourceItem
import content.show.findVideoItem
import ctabutton.setCtaIcon
import ctabutton.setCtaIconTint
import custombuttons.bindCustomButtons
import custombuttons.createCustomButton
import app.navigation2.DisappearanceMode
import app.navigation2.AnimationHelper
import app.navigation2.findAncestorWithId
import app.navigation2.isTablet
import extensions.loadAndCacheImage
import extensions.setBottomToBottom
import extensions.setBottomToTop
import extensions.setStartToStart
import extensions.setTopToTop
import app.navigation2.setTypefaceFromResource
import interactions.HtmlInteractionView
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import app.blaze.binding.MomentsBinding2
import app.player.PlayButtonState
import player.AppPlayerView
import app.playerui.setCustomImage
import app.playerui.setPlayerButtonUi
import playerconfig.PlayerParams
import playerview.MomentsPlayerContainerView
import app.text.EmptyImageGetter
import app.text.LinkClickSpan

/**
 * Holds one moment page. When playerParams is null, no safe-area insets are applied and
 * applyVideoAspectRatio derives a null display mode, which takes the 9:16 branch.
 */
class MomentsViewHolder(
    val binding: MomentsBinding2,
    val listener: MomentsActionListener,
    val playerParams: PlayerParams?
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Read by updateCaptionsButton and resetCaptions. bindContent and bindTexts take the style as
     * a parameter and never assign this field, so it must be set separately.
     */
    var style: BlazeMomentsPlayerStyle? = null

    /**
     * The item this row currently shows. When it is null, applyBottomComponentsLayout and
     * layoutCtaBelowProgress return early, bindPlaybackState treats the row as non-video, and
     * bindTexts keeps the body text hidden.
     */
    var item: PlayableItem? = null

    /**
     * Remembers the scrub listener this holder added, so applySeekBarStyle can remove it before
     * adding a new one. Restyling therefore never stacks listeners from this holder.
     */
    var seekBarListener: MomentsScrubListener? = null

    /**
     * The live captions view. resetCaptions destroys and replaces it, and the load callback
     * compares against it by identity to drop results from a replaced view.
     */
    var captionsView: CaptionsView? = null

    /**
     * Created once per holder on the application context. It needs a generated id because every
     * ConstraintSet connection below addresses views by id.
     */
    val interactionView: HtmlInteractionView = HtmlInteractionView(binding.rootView.context.applicationContext).apply {
        id = View.generateViewId()
    }

    init {
        // Both dimensions are MATCH_CONSTRAINT, so the view's size comes only from the constraints
        // and percent sizes set later by layoutInteractionView or positionInteractionContainer.
        binding.interactionContainer.addView(
            interactionView,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
        )

        // The top guideline sits `begin` px below the top and the bottom guideline sits `end` px
        // above the bottom. The aspect ratio and bottom layout code anchor to these safe-area
        // guidelines.
        playerParams?.insets?.let {
            binding.momentHolderSafeAreaTop.setGuidelineBegin(it.begin)
            binding.momentHolderSafeAreaBottom.setGuidelineEnd(it.end)
        }
    }

    /**
     * Styles everything except texts, likes and the seek bar. Steps run in this order: gradients,
     * the ordered button stack, share and play buttons, CTA content, CTA layout per alignment, the
     * ad chip, then captions. A null style returns at once, so a recycled row keeps its previous
     * styling.
     */
    fun bindContent(style: BlazeMomentsPlayerStyle?, item: PlayableItem) {
        if (style == null) return
        val binding = this@MomentsViewHolder.binding
        val like = binding.momentsLikeButton
        val chip = binding.momentsChip
        val view = binding.rootView
        val share = binding.momentsShareButton
        val captions = binding.momentsClosedCaptionsButton
        val icons = binding.momentsIconsContainer
        val topGradient = binding.momentHeaderGradient
        val topGradientStyle = style.headerGradient
        // The gradient is only built when visible. isGone is then set from the same flag, so a
        // gradient shown for an earlier item is hidden on rebind.
        if (topGradientStyle.isVisible) {
            AnimationHelper.applyGradient(topGradient, listOf(topGradientStyle.startColor, topGradientStyle.endColor, topGradientStyle.endColor))
        }
        topGradient.isGone = !topGradientStyle.isVisible

        val bottomGradient = binding.momentFooterGradient
        val bottomGradientStyle = style.footerGradient
        if (bottomGradientStyle.isVisible) {
            AnimationHelper.applyGradient(bottomGradient, listOf(bottomGradientStyle.startColor, bottomGradientStyle.endColor, bottomGradientStyle.endColor))
        }
        bottomGradient.isGone = !bottomGradientStyle.isVisible

        val buttonsStyle = style.buttons
        // The like, count, share and captions views are the same instances each bind. Adding a
        // view that still has a parent throws IllegalStateException, so the stack is emptied
        // before it is rebuilt.
        icons.removeAllViewsInLayout()
        // The order comes from the style. Like adds both the button and its count, so they stay
        // adjacent; for example [Share, Like] yields share, like, count.
        buttonsStyle.bottomStackOrderMergedWithMissingCustomActionButtons.forEach { button ->
            when (button) {
                BlazeMomentsPlayerButtonsStyle.BottomStackButtons.Like -> {
                    icons.addView(like)
                    icons.addView(binding.momentsLikesCount)
                }
                BlazeMomentsPlayerButtonsStyle.BottomStackButtons.Share -> icons.addView(share)
                BlazeMomentsPlayerButtonsStyle.BottomStackButtons.Captions -> icons.addView(captions)
                is BlazeMomentsPlayerButtonsStyle.BottomStackButtons.Custom -> {
                    val customButtonsStyle = buttonsStyle.bottomStackCustomActionButtons
                    // One button is built per custom id. createCustomButton may return null, and
                    // then nothing is added for that id.
                    val newCustomButton = createCustomButton(
                        view.context,
                        button.id,
                        customButtonsStyle
                    ) { action ->
                        listener.onCustomActionButtonClicked(action)
                    }
                    newCustomButton?.let {
                        icons.addView(it)
                    }
                }
            }
        }

        // Share is shown only when the item has a source item and the moments player type is
        // currently playable.
        val playable = PlayerAvailability.isPlayable(BlazePlayerType.MOMENTS)
        val shareEnabled = item.findSourceItem() != null && playable
        share.setPlayerButtonUi(
            style = buttonsStyle.share,
            shouldShow = shareEnabled,
            playableItemType = item.itemType
        )
        val playPause = binding.momentsPlayPause
        playPause.setPlayerButtonUi(
            style = buttonsStyle.play,
            playableItemType = item.itemType
        )
        // Runs after the stack is rebuilt, so it acts on the custom buttons just added.
        icons.bindCustomButtons(buttonsStyle.bottomStackCustomActionButtons, item)
        val ctaStyle = style.cta
        val ctaModel = item.cta
        // True only for non-null, non-blank text. A CTA text of "  " gives false, although the
        // text is still assigned to the view below.
        val showCta = !ctaModel?.text.isNullOrBlank()
        val cta = binding.momentsCta
        cta.text = ctaModel?.text
        cta.textSize = ctaStyle.textSize
        cta.setTypefaceFromResource(ctaStyle.fontResId)
        cta.setRadius(style.cta.cornerRadius.toPx)
        ctaModel?.let { cta.setCtaIcon(it) }
        // Only START positioning exists in the style's icon enum; the tint also takes the CTA
        // model, which may be null.
        style.cta.icon?.let { icon ->
            when (icon.iconPositioning) {
                BlazeMomentsPlayerCtaIconStyle.BlazeIconPositioning.START -> {
                    cta.setDrawableStart(icon.iconResId)
                    cta.setCtaIconTint(icon.iconTint, ctaModel)
                }
            }
        }

        // Each click animates the CTA and then reports the item captured by this bind call, not
        // the field value at click time.
        cta.setOnClickListener {
            AnimationHelper.animateAndVibrate(it, scaleXY = 1.03f, scaleUpXY = 1.08f)
            listener.onCtaClicked(item)
        }

        val layoutAlignment = style.bottomComponentsAlignment

        when (layoutAlignment) {
            // The top alignment needs no measured positions, so the whole layout is built and
            // applied in one pass.
            BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment.ALIGN_TOP -> {
                val set = ConstraintSet()
                set.clone(view)
                val ctaHeight = style.cta.height.toPx
                set.getConstraint(cta.id).layout.mHeight = ctaHeight
                applyCtaWidth(set, style)
                applyBottomComponentsLayout(set, style, showCta)
                setCtaVisibility(set, showCta)
                set.applyTo(view)
            }
            BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment.ALIGN_RIGHT -> {
                val set = ConstraintSet()
                set.clone(view)
                val ctaHeight = style.cta.height.toPx
                set.getConstraint(cta.id).layout.mHeight = ctaHeight
                applyCtaWidth(set, style)
                // Kept invisible until the layout relative to the player can be measured
                set.getConstraint(cta.id).propertySet.visibility = INVISIBLE
                set.applyTo(view)

                // The second pass reads measured view positions. When the root is laid out with no
                // pending layout request, it runs now. Otherwise an AlignRightContinuation is
                // registered as a layout change listener to carry on.
                if (view.isLaidOut && !view.isLayoutRequested) {
                    val updateLike = ConstraintSet()
                    updateLike.clone(view)
                    layoutCtaBelowProgress(this, updateLike, style, showCta)
                    setCtaVisibility(updateLike, showCta)
                    updateLike.applyTo(view)
                } else {
                    view.addOnLayoutChangeListener(AlignRightContinuation(binding, this, style, showCta))
                }
            }
            // Fit alignment first applies the standard bottom layout with the CTA invisible, then
            // checks where the CTA actually landed relative to the player.
            BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment.ALIGN_FIT -> {
                val playerContainer = binding.playerContainer
                val spacing = view.resources.getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)
                val ctaTopMargin = view.resources.getDimensionPixelSize(R.dimen.blaze_moments_cta_fit_top_margin_extra)
                val set = ConstraintSet()
                set.clone(view)

                val ctaHeight = style.cta.height.toPx
                set.getConstraint(cta.id).layout.mHeight = ctaHeight
                applyCtaWidth(set, style)
                applyBottomComponentsLayout(set, style, showCta)
                set.getConstraint(cta.id).propertySet.visibility = INVISIBLE
                set.applyTo(view)

                if (view.isLaidOut && !view.isLayoutRequested) {
                    val update = ConstraintSet()
                    update.clone(view)
                    // If the CTA already sits below the player, the bottom components are pinned to the player's bottom
                    if (cta.top >= playerContainer.bottom + ctaTopMargin) {
                        update.connect(icons.id, BOTTOM, playerContainer.id, BOTTOM, spacing)
                        update.connect(binding.momentsBodyTextViewShadingContainer.id, BOTTOM, playerContainer.id, BOTTOM, spacing)
                        setCtaHorizontalAlignment(update, style, playerContainer.id, END)
                    } else {
                        layoutCtaBelowProgress(this, update, style, showCta)
                    }
                    // Visibility is restored last, so the CTA only appears together with its final
                    // constraints.
                    setCtaVisibility(update, showCta)
                    update.applyTo(view)
                } else {
                    // Layout is not settled yet, so the comparison is deferred to an
                    // AlignFitContinuation given the same margins and flags.
                    view.addOnLayoutChangeListener(
                        AlignFitContinuation(binding, ctaTopMargin, spacing, this, style, showCta)
                    )
                }
            }
        }

        // A chip style exists only for ads, so isAd being true implies chipStyle is non-null. A
        // non-ad item, or an ad whose chip is not visible, gets a GONE chip.
        val chipStyle = if (item.itemType is Playable.PlayableAd) style.chips.ad else null
        val isAd = item.itemType is Playable.PlayableAd && chipStyle != null
        if (isAd && chipStyle!!.isVisible) {
            val bg = chipStyle.backgroundColor
            // This is a fresh rounded background per bind. The eight radii are x/y pairs for the
            // four corners, all 32 px, with no stroke.
            val back = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(32f, 32f, 32f, 32f, 32f, 32f, 32f, 32f)
                setColor(bg)
                setStroke(0, 0)
            }
            chip.background = back
            chip.text = chipStyle.text
            chip.setTextColor(chipStyle.textColor)
            chip.setPadding(chipStyle.padding.start.toPx, chipStyle.padding.top.toPx, chipStyle.padding.end.toPx, chipStyle.padding.bottom.toPx)
            chip.visibility = VISIBLE
        } else {
            chip.visibility = GONE
        }

        // GONE disappearance mode means a hidden captions button takes no space in the stack.
        val captionsStyle = style.buttons.captions
        captions.setPlayerButtonUi(
            style = captionsStyle,
            playableItemType = item.itemType,
            disappearanceMode = DisappearanceMode.GONE
        )
        // For a video, the button is dimmed to half alpha when there are no captions but stays
        // clickable. Non-video items get no click listener.
        item.findVideoItem()?.let { video ->
            captions.alpha = if (video.hasCaptions()) 1f else 0.5f
            // This reads the item field, not the parameter, so the field must already hold this
            // item for the selected state to match it.
            updateCaptionsButton()
            captions.setOnClickListener {
                listener.onCaptionsButtonClicked(video)
            }
        } ?: captions.setOnClickListener(null)
    }

    /**
     * Binds like state from the media item found for this item. With no media item, clicks are
     * disabled and the count is made INVISIBLE, so it keeps its slot in the stack.
     */
    fun bindLikeButton(binding: MomentsBinding2, item: PlayableItem, style: BlazeMomentsPlayerButtonStyle) {
        val likeButton = binding.momentsLikeButton
        val likeMediaItem = findMediaItem(item)
        if (likeMediaItem != null) {
            likeButton.isSelected = likeMediaItem.isLiked
            val likesCount = this@MomentsViewHolder.binding.momentsLikesCount
            likesCount.text = likeMediaItem.likesCount.toString()
            // The count shows only when it is strictly above the threshold. With threshold 10, a
            // count of 10 stays invisible and 11 shows, although the text is set either way.
            if (likeMediaItem.likesCount > likeMediaItem.likesCounterDisplayThreshold) {
                likesCount.visibility = View.VISIBLE
            } else {
                likesCount.visibility = View.INVISIBLE
            }
            // The listener receives the media item, the button and the style, so it can update the
            // selected state itself.
            likeButton.setOnClickListener {
                listener.onLikeClicked(likeMediaItem, likeButton, style)
            }
        } else {
            likeButton.setOnClickListener(null)
            val likesCount = binding.momentsLikesCount
            likesCount.visibility = View.INVISIBLE
        }
        // Applied in both branches, so visibility and image come from the style even when likes
        // are unavailable.
        likeButton.setPlayerButtonUi(
            style = style,
            playableItemType = item.itemType
        )
    }

    /**
     * Anchors the footer gradient to the player container's start and bottom. Its top goes to the
     * root when positioning is BOTTOM_TO_CONTAINER, which is the default when style or footer
     * style is null, or to the player container for BOTTOM_TO_CTA.
     */
    fun applyFooterGradient(style: BlazeMomentsPlayerStyle?) {
        val binding = binding
        val gradient = binding.momentFooterGradient
        gradient.setBottomToTop(binding.momentFooterBarrier.id)
        val playerContainer = binding.playerContainer
        gradient.setBottomToBottom(playerContainer.id)
        gradient.setStartToStart(playerContainer.id)
        val endPositioning = style?.footerGradient?.endPositioning
            ?: BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.BOTTOM_TO_CONTAINER
        val endTargetId = when (endPositioning) {
            BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.BOTTOM_TO_CONTAINER -> binding.rootLayout.id
            BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.BOTTOM_TO_CTA -> playerContainer.id
        }
        gradient.setTopToTop(endTargetId)
    }

    /**
     * Places the player container for the display mode. Ads and tablet activities are forced to
     * 9:16, otherwise the configured mode applies. With no playerParams the mode is null, which
     * shares the 9:16 branch. A null style returns before anything changes.
     */
    fun applyVideoAspectRatio(binding: MomentsBinding2, style: BlazeMomentsPlayerStyle?, item: PlayableItem) {
        if (style == null) return
        val constraintSet = ConstraintSet()
        val root = binding.rootView
        val previewImage = binding.previewImage
        val bottomBarrier = binding.momentHolderSafeAreaBottom
        val playerContainer = binding.playerContainer
        constraintSet.clone(root)
        val displayMode = playerParams?.let { params ->
            val baseMode = params.config.playerDisplayMode
            if (item.itemType is Playable.PlayableAd) return@let BlazePlayerDisplayMode.FIXED_RATIO_9_16
            // The activity is held weakly; if it has been collected, the tablet check is skipped
            // and the configured mode is used.
            val activity = params.activityRef.get()
            if (activity != null && isTablet(activity)) BlazePlayerDisplayMode.FIXED_RATIO_9_16 else baseMode
        }

        playerContainer.let {
            // All old constraints of the container are removed, so switching between modes on a
            // recycled row starts from nothing.
            constraintSet.clear(it.id)
        }

        // The seek bar sits above the bottom safe-area guideline by the style's bottom margin.
        constraintSet.connect(binding.momentsSeekBar.id, BOTTOM, bottomBarrier.id, BOTTOM, style.seekBar.bottomMargin.toPx)

        when (displayMode) {
            // The container is fitted at 9:16 between the safe-area guidelines and the root's
            // sides; FIT_START aligns the preview image like the fitted video.
            BlazePlayerDisplayMode.FIXED_RATIO_9_16, null -> {
                playerContainer.let {
                    constraintSet.setDimensionRatio(it.id, "9:16")
                    constraintSet.r(it.id)
                    constraintSet.connect(it.id, TOP, binding.momentHolderSafeAreaTop.id, TOP)
                    constraintSet.connect(it.id, START, root.id, START)
                    constraintSet.connect(it.id, END, root.id, END)
                    constraintSet.connect(it.id, BOTTOM, bottomBarrier.id, BOTTOM)
                }
                previewImage.scaleType = ImageView.ScaleType.FIT_START
            }
            // Filling the screen and cropping the video's centre lays the player out as full screen.
            BlazePlayerDisplayMode.FULL_SCREEN, BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP -> {
                // The container is pinned to all four root edges, ignoring safe areas, and the
                // preview is cropped to fill.
                playerContainer.let {
                    constraintSet.connect(it.id, TOP, root.id, TOP)
                    constraintSet.connect(it.id, START, root.id, START)
                    constraintSet.connect(it.id, END, root.id, END)
                    constraintSet.connect(it.id, BOTTOM, root.id, BOTTOM)
                }
                previewImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            BlazePlayerDisplayMode.FIXED_RATIO_16_9 -> Unit
        }

        constraintSet.applyTo(root)
    }

    /**
     * Moves the single shared player view into this row. The cast requires a
     * MomentsPlayerContainerView, and any other type throws ClassCastException.
     */
    fun attachPlayerView(appPlayerView: AppPlayerView) {
        val binding = binding
        val newPlayer = binding.playerContainer
        val playerView = (appPlayerView as MomentsPlayerContainerView).playerView
        // The player is already here, so there is nothing to move or reset.
        if (newPlayer == playerView.parent) return
        // The previous host is found as the ancestor with this row's root id. That row's preview
        // image is reset and the player is detached from it first, since a view can have only one
        // parent.
        playerView.findAncestorWithId(binding.rootView.id)?.let { old ->
            MomentsBinding2.bind(old).apply {
                AnimationHelper.resetImage(previewImage)
                playerContainer.removeView(playerView)
            }
        }
        // For non-video items the player is left detached, so image moments show only the preview.
        val isVideo = item?.content is PlayableItem.Content.Video
        if (isVideo) {
            binding.playerContainer.addView(playerView)
        }
    }

    /**
     * Non-video items hide the play button and disable tap-to-toggle. For video, the seek bar's
     * paused flag and the play button both follow state.isPlaying.
     */
    fun bindPlaybackState(state: PlayButtonState) {
        val isVideo = item?.content is PlayableItem.Content.Video
        val binding = binding
        if (!isVideo) {
            val playButton = binding.momentsPlayPause
            playButton.visibility = GONE
            binding.playerContainer.setOnClickListener(null)
            return
        }

        val isPlaying = state.isPlaying
        val seekBar = binding.momentsSeekBar
        val playerContainer = binding.playerContainer
        seekBar.isPaused = !isPlaying
        if (!isPlaying) seekBar.d(seekBar.left, seekBar.top, seekBar.right, seekBar.bottom)
        val playButton = binding.momentsPlayPause
        playButton.visibility = if (!isPlaying) VISIBLE else GONE
        if (state.isUserInteractionEnabled) {
            // isPlaying is captured at bind time: a tap while playing reports playerPaused, and a
            // tap while paused reports playerStarted. item!! is read at click time, so the item
            // field must not be null by then.
            playerContainer.setOnClickListener {
                if (isPlaying) listener.playerPaused(item!!) else listener.playerStarted(item!!)
            }
        } else {
            playerContainer.setOnClickListener(null)
        }
    }

    /**
     * The selected state mirrors the video's isSelected flag, and the custom image comes from the
     * style field. Non-video items leave the button untouched.
     */
    fun updateCaptionsButton() {
        val button = binding.momentsClosedCaptionsButton
        item?.findVideoItem()?.let { video ->
            button.isSelected = video.isSelected
            val captionsImage = style?.buttons?.captions?.customImage
            button.setCustomImage(captionsImage)
        }
    }

    /**
     * Each call stops animations and hides the host, so a null model leaves the overlay hidden.
     */
    fun bindInteraction(model: InteractionModel?) {
        try {
            val host = interactionView
            host.clearAnimation()
            host.visibility = INVISIBLE
            if (model != null) {
                // The item is captured now, so response and event callbacks report the item that
                // was bound even if the holder is rebound before they fire.
                val item0 = item
                // applyBoundsMargins returns Unit, which is non-null, so layoutInteractionView
                // runs only when the model has no bounds.
                model.bounds?.let(::applyBoundsMargins) ?: layoutInteractionView(model)
                host.loadHtml(
                    model.id,
                    model.htmlUrl,
                    model.initData,
                    model.designOverrides,
                    model.userAnswer,
                    { response ->
                        item0?.let { listener.onInteractionResponse(it, model, response) }
                    },
                    { action ->
                        item0?.let { listener.onInteractionEvent(it, action) }
                    },
                )
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * Heading text comes from the title or subtitle, and body text from the title, subtitle or
     * description, as the style chooses. A null style changes nothing.
     */
    fun bindTexts(style: BlazeMomentsPlayerStyle?, item: PlayableItem) {
        val title = item.title
        val desc = item.subtitle
        if (style != null) {
            val heading = when (style.headingText.contentSource) {
                BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.TITLE -> title
                BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.SUBTITLE -> desc
            }
            val binding = binding
            val headingView = binding.momentsHeadingTextView
            val bodyView = binding.momentsBodyTextView
            val headingStyle = style.headingText
            val headingVisible = style.headingText.isVisible
            headingView.textSize = headingStyle.textSize
            headingView.setTextColor(headingStyle.textColor)
            headingView.setTypefaceFromResource(headingStyle.fontResId)
            headingView.isVisible = headingVisible
            binding.momentsHeadingTextView.text = heading
            val bodyText = when (style.bodyText.contentSource) {
                BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.TITLE -> title
                BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.SUBTITLE -> desc
                BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.DESCRIPTION -> item.description
            }
            // The body is hidden first, so a blank body or a null item field leaves it hidden on a
            // recycled row.
            bodyView.isGone = true
            val currentItem = this@MomentsViewHolder.item
            if (currentItem != null && !bodyText.isNullOrBlank()) {
                val bodyTextStyle = style.bodyText
                val bodyVisible = style.bodyText.isVisible
                bodyView.textSize = bodyTextStyle.textSize
                bodyView.setTextColor(bodyTextStyle.textColor)
                bodyView.setTypefaceFromResource(bodyTextStyle.fontResId)
                bodyView.isVisible = bodyVisible
                // The expand state is keyed by the current item.
                bodyView.expandState = currentItem
                var hyperlinkCandidate: SpannableString
                try {
                    // The body is URL-decoded before HTML parsing, so "a%20b" becomes "a b" and
                    // '+' becomes a space. A malformed % escape makes URLDecoder throw; the catch
                    // below then leaves the body empty. An EmptyImageGetter is passed for img
                    // tags.
                    val htm = Html.fromHtml(
                        URLDecoder.decode(bodyText, StandardCharsets.UTF_8.toString()),
                        0,
                        EmptyImageGetter(),
                        null
                    )
                    // A mutable copy is used so spans can be swapped on the copy while iterating
                    // the spans of the parsed original.
                    val spn = SpannableString(htm)
                    hyperlinkCandidate = spn
                    // Replace the plain URL spans with spans that report clicks through the body view
                    for (span in htm.getSpans(0, htm.length, URLSpan::class.java)) {
                        val start = htm.getSpanStart(span)
                        val end = htm.getSpanEnd(span)
                        val clickSpan = LinkClickSpan(bodyView, span.url)
                        spn.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spn.removeSpan(span)
                    }
                } catch (t: Throwable) {
                    BlazeSDK.globalThrowableCatcher(t, null)
                    hyperlinkCandidate = SpannableString("")
                }
                // The full text and the listener are set before updateExpansion, which relies on
                // both.
                bodyView.fullText = hyperlinkCandidate
                bodyView.listener = { expanded ->
                    this.listener.changeVisibilityBodyCaptionTextView(expanded)
                }
                bodyView.updateExpansion()
            }
        }
    }

    /**
     * A null or invisible seek bar style returns at once. The previous styling and listener then
     * stay on the bar.
     */
    fun applySeekBarStyle(style: BlazeMomentsPlayerSeekBarStyle?) {
        if (style == null || !style.isVisible) return
        binding.momentsSeekBar.apply {
            setScrubberPlayingColor(style.playingState.thumbColor)
            // The bar's listener collection is captured here for the swap at the end of this
            // block.
            val listeners = this.listeners
            setScrubberPausedColor(style.pausedState.thumbColor)
            setUnplayedPausedColor(style.pausedState.backgroundColor)
            setUnplayedPlayingColor(style.playingState.backgroundColor)
            setPlayedPaintPlayingColor(style.playingState.progressColor)
            setPlayedPaintPausedColor(style.pausedState.progressColor)
            setBarPlayingHeight(style.playingState.height.toPx)
            setBarPausedHeight(style.pausedState.height.toPx)
            setScrubberPausedSize(style.pausedState.thumbSize.toPx)
            setScrubberPlayingSize(style.playingState.thumbSize.toPx)
            setPlayingScrubberIsVisible(style.playingState.isThumbVisible)
            setPausedScrubberIsVisible(style.pausedState.isThumbVisible)
            setPlayingSeekbarIsVisible(style.playingState.isVisible)
            setPausedSeekbarIsVisible(style.pausedState.isVisible)
            setSeekbarPlayingCornerRadius(style.playingState.cornerRadius.toPx)
            setSeekbarPausedCornerRadius(style.pausedState.cornerRadius.toPx)
            AnimationHelper.setBottomMargin(this, style.bottomMargin.toPx)
            com.bumptech.glide.RouteBase.X(this, style.horizontalMargin.toPx)
            com.bumptech.glide.RouteBase.H(this, style.horizontalMargin.toPx)
            style.playingState.thumbImageResId?.let { setPlayingThumbImage(it) }
            style.pausedState.thumbImageResId?.let { setPausedThumbImage(it) }
            // Removing the old listener before adding a new one keeps exactly one
            // MomentsScrubListener from this holder on the bar.
            seekBarListener?.let { listeners.remove(it) }
            val newListener = MomentsScrubListener(this@MomentsViewHolder)
            seekBarListener = newListener
            listeners.add(newListener)
        }
    }

    /**
     * Lays out the overlay by relative model values in three applied passes: host to guidelines,
     * container over the player, then guideline percents and host size. For example, startOffset
     * 0.1 and relativeWidth 0.5 place the host at 10% of the container's width, half as wide.
     */
    fun layoutInteractionView(model: InteractionModel) {
        val binding = binding
        val host = interactionView
        val container = binding.interactionContainer

        // Anchor the interaction view to the offset guidelines inside its container
        val set = ConstraintSet()
        set.clone(container)
        val startGuideline = binding.interactionVerticalGuideline
        set.connect(host.id, START, startGuideline.id, START)
        val topGuideline = binding.interactionHorizontalGuideline
        set.connect(host.id, TOP, topGuideline.id, TOP)
        set.applyTo(container)

        // Make the interaction container cover the player
        val rootSet = ConstraintSet()
        val root = binding.rootView
        rootSet.clone(root)
        // Clearing drops any screen or player anchoring left by applyBoundsMargins, so a relative
        // model starts fresh.
        rootSet.clear(container.id)
        val playerContainer = binding.playerContainer
        rootSet.connect(container.id, START, playerContainer.id, START)
        rootSet.connect(container.id, TOP, playerContainer.id, TOP)
        rootSet.connect(container.id, END, playerContainer.id, END)
        rootSet.connect(container.id, BOTTOM, playerContainer.id, BOTTOM)
        rootSet.applyTo(root)

        // Apply the model's relative offsets and size
        val offsetSet = ConstraintSet()
        offsetSet.clone(container)
        offsetSet.setGuidelinePercent(startGuideline.id, model.startOffset)
        offsetSet.setGuidelinePercent(topGuideline.id, model.topOffset)
        offsetSet.getConstraint(host.id).layout.widthPercent = model.relativeWidth
        offsetSet.getConstraint(host.id).layout.heightPercent = model.relativeHeight
        offsetSet.applyTo(container)
    }

    /**
     * Anchors the interaction container on each axis to the player or the whole screen, with the
     * same offset on both sides. For example, xOffset 16 on PLAYER insets start and end by 16 from
     * the player's edges. Sizing needs the container's measured size, so it is done now if laid
     * out, else after the next layout.
     */
    fun applyBoundsMargins(bounds: InteractionBounds) {
        val set = ConstraintSet()
        val root = binding.rootView
        val playerContainer = binding.playerContainer
        val container = binding.interactionContainer
        set.clone(root)
        val pos = bounds.position
        run {
            val anchorId = when (pos.xParent) {
                PlayerType.PLAYER -> playerContainer.id
                PlayerType.SCREEN -> root.id
            }
            val offset = pos.xOffset.toPx
            set.connect(container.id, START, anchorId, START, offset)
            set.connect(container.id, END, anchorId, END, offset)
        }
        run {
            val anchorId = when (pos.yParent) {
                PlayerType.PLAYER -> playerContainer.id
                PlayerType.SCREEN -> root.id
            }
            val offset = pos.yOffset.toPx
            set.connect(container.id, TOP, anchorId, TOP, offset)
            set.connect(container.id, BOTTOM, anchorId, BOTTOM, offset)
        }
        set.applyTo(root)
        if (container.isLaidOut && !container.isLayoutRequested) {
            positionInteractionContainer(this, bounds)
        } else {
            // Sizing is deferred to a PrepareHolderContinuation layout listener, given this holder
            // and the bounds.
            container.addOnLayoutChangeListener(PrepareHolderContinuation(this@MomentsViewHolder, bounds))
        }
    }

    /**
     * Always destroys the old captions view and empties the container first. A new view is created
     * only when the style's captions button is visible and the item is a video. Any failure is
     * caught and passed to the global catcher.
     */
    fun resetCaptions() {
        val binding = binding
        try {
            captionsView?.destroy()
            captionsView = null
            binding.captionsContainer.removeAllViews()
            if (style?.buttons?.captions?.isVisible != true) return
            val item = item ?: return
            val video = item.findVideoItem() ?: return
            // Captured with the view id for the stale-callback check below.
            val captionItem = this.item
            val newCaptionsView = CaptionsView(binding.rootView.context.applicationContext)
            newCaptionsView.id = View.generateViewId()
            val viewId = newCaptionsView.id
            binding.captionsContainer.addView(
                newCaptionsView,
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            newCaptionsView.setup()
            // A video without captions still gets a set-up, empty view; loading is skipped.
            if (video.hasCaptions()) {
                newCaptionsView.loadAndInitialize {
                    // Callbacks from a captions view that has since been replaced are ignored
                    if (captionsView === newCaptionsView && newCaptionsView.id == viewId &&
                        this@MomentsViewHolder.item === captionItem
                    ) {
                        updateCaptionsButton()
                    }
                }
            }
            // Assigned after loading starts; the callback's identity check compares against this
            // field.
            captionsView = newCaptionsView
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * An explicit width in the style always wins. Otherwise LEFT, CENTER and RIGHT wrap the
     * content.
     */
    fun applyCtaWidth(constraintSet: ConstraintSet, style: BlazeMomentsPlayerStyle) {
        val ctaWidth = style.cta.width
        val ctaView = binding.momentsCta
        if (ctaWidth != null) {
            // Explicit width is set
            constraintSet.getConstraint(ctaView.id).layout.mWidth = ctaWidth.toPx
        } else {
            // Auto width based on the CTA horizontal alignment
            when (style.cta.horizontalAlignment) {
                BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.LEFT,
                BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.CENTER,
                BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.RIGHT -> {
                    constraintSet.getConstraint(ctaView.id).layout.mWidth =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                }
                BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.FULL_WIDTH -> {
                    // Full width keeps the width from the layout
                }
            }
        }
    }

    /**
     * Changes only the CTA's END side, plus START for RIGHT, and keeps the START constraint from
     * the cloned layout. LEFT clears END so the CTA hugs its start; CENTER ties END to the anchor
     * side with START kept, which centers it between them; RIGHT keeps only END.
     */
    fun setCtaHorizontalAlignment(constraintSet: ConstraintSet, style: BlazeMomentsPlayerStyle, anchorId: Int, anchorSide: Int) {
        val ctaView = binding.momentsCta

        when (style.cta.horizontalAlignment) {
            BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.LEFT -> {
                constraintSet.clear(ctaView.id, END)
            }
            BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.CENTER -> {
                constraintSet.connect(ctaView.id, END, anchorId, anchorSide)
            }
            BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.RIGHT -> {
                constraintSet.connect(ctaView.id, END, anchorId, anchorSide)
                constraintSet.clear(ctaView.id, START)
            }
            BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.FULL_WIDTH -> {
                constraintSet.connect(ctaView.id, END, anchorId, anchorSide)
            }
        }
    }

    /**
     * Builds the vertical stack: seek bar, then CTA, then the body shading container and icon
     * stack. The case depends on whether the seek bar and CTA show. TOP places the icons above the
     * CTA and stops the CTA at the player's end; BOTTOM_LEFT puts the icons on the CTA's row with
     * the CTA ending at their start. A null item field returns without changes.
     */
    fun applyBottomComponentsLayout(constraintSet: ConstraintSet, style: BlazeMomentsPlayerStyle, showCta: Boolean) {
        val item = item ?: return
        val isSeekBarShown = isSeekBarShown(style, item)

        val binding = binding
        val root = binding.rootView
        val momentHolderSafeAreaBottom = binding.momentHolderSafeAreaBottom
        val playerContainer = binding.playerContainer
        val bottomGradient = binding.momentsBodyTextViewShadingContainer
        val seekBar = binding.momentsSeekBar
        val cta = binding.momentsCta
        val likeButton = binding.momentsIconsContainer

        val bottomMargin = root.resources.getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)
        val progressTopMargin = root.resources.getDimensionPixelSize(R.dimen.blaze_moments_progress_top_margin)
        val ctaTopMargin = root.resources.getDimensionPixelSize(R.dimen.blaze_moments_cta_top_margin)

        when {
            // Case: Both seekbar and CTA are shown
            isSeekBarShown && showCta -> {
                // The CTA sits above the seek bar, and the body shading sits above the CTA.
                constraintSet.connect(cta.id, BOTTOM, seekBar.id, TOP, progressTopMargin)
                constraintSet.connect(bottomGradient.id, BOTTOM, cta.id, TOP, ctaTopMargin)

                when (style.cta.layoutPositioning) {
                    BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.TOP -> {
                        constraintSet.connect(likeButton.id, BOTTOM, cta.id, TOP, ctaTopMargin)
                        setCtaHorizontalAlignment(constraintSet, style, playerContainer.id, END)
                    }
                    BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.BOTTOM_LEFT -> {
                        constraintSet.connect(likeButton.id, BOTTOM, cta.id, BOTTOM, 0)
                        setCtaHorizontalAlignment(constraintSet, style, likeButton.id, START)
                    }
                }
            }

            // Case: Only seekbar is shown
            isSeekBarShown && !showCta -> {
                // With no CTA, the shading and icons sit directly above the seek bar, and
                // positioning makes no difference.
                constraintSet.connect(bottomGradient.id, BOTTOM, seekBar.id, TOP, progressTopMargin)

                when (style.cta.layoutPositioning) {
                    BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.TOP,
                    BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.BOTTOM_LEFT -> {
                        constraintSet.connect(likeButton.id, BOTTOM, seekBar.id, TOP, progressTopMargin)
                        setCtaHorizontalAlignment(constraintSet, style, playerContainer.id, END)
                    }
                }
            }

            // Case: Only CTA is shown
            !isSeekBarShown && showCta -> {
                // With no seek bar, the CTA rests on the bottom safe-area guideline with the
                // standard bottom margin.
                constraintSet.connect(cta.id, BOTTOM, momentHolderSafeAreaBottom.id, BOTTOM, bottomMargin)
                constraintSet.connect(bottomGradient.id, BOTTOM, cta.id, TOP, ctaTopMargin)

                when (style.cta.layoutPositioning) {
                    BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.TOP -> {
                        constraintSet.connect(likeButton.id, BOTTOM, cta.id, TOP, ctaTopMargin)
                        setCtaHorizontalAlignment(constraintSet, style, playerContainer.id, END)
                    }
                    BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.BOTTOM_LEFT -> {
                        constraintSet.connect(likeButton.id, BOTTOM, cta.id, BOTTOM, 0)
                        setCtaHorizontalAlignment(constraintSet, style, likeButton.id, START)
                    }
                }
            }

            // Case: Neither seekbar nor CTA are shown
            else -> {
                // The shading stays tied above the seek bar, and the icons rest on the bottom
                // safe-area guideline.
                constraintSet.connect(bottomGradient.id, BOTTOM, seekBar.id, TOP, progressTopMargin)
                constraintSet.connect(likeButton.id, BOTTOM, momentHolderSafeAreaBottom.id, BOTTOM, bottomMargin)

                when (style.cta.layoutPositioning) {
                    BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.TOP,
                    BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.BOTTOM_LEFT -> {
                        constraintSet.connect(likeButton.id, BOTTOM, momentHolderSafeAreaBottom.id, BOTTOM, bottomMargin)
                        setCtaHorizontalAlignment(constraintSet, style, playerContainer.id, END)
                    }
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden CTA frees its space and views tied to it move up.
     */
    fun setCtaVisibility(constraintSet: ConstraintSet, show: Boolean) {
        binding.momentsCta.id.let { id ->
            constraintSet.getConstraint(id).propertySet.visibility = if (show) VISIBLE else GONE
        }
    }

    companion object {
        const val unset = 0

        /**
         * Shows the preview at once. An image item uses its own URL, a video uses its loading
         * image, and a placeholder passes null to the loader. The load-end callback does nothing.
         */
        fun loadPreviewImage(binding: MomentsBinding2, item: PlayableItem) {
            val holder = binding
            val image = holder.previewImage
            image.visibility = VISIBLE
            val previewImage: String? = when (val c = item.content) {
                is PlayableItem.Content.Image -> c.urlString
                is PlayableItem.Content.Video -> c.loadingImageUrl
                is ContentPlaceholder -> null
            }
            val newImg = holder.previewImage

            newImg.loadAndCacheImage(
                previewImage,
                onLoadEnd = { }
            )
        }

        /**
         * True only for video items whose seek bar style is visible with at least one of the
         * playing or paused states visible. For example, a hidden playing state with a visible
         * paused state still counts as shown.
         */
        fun isSeekBarShown(style: BlazeMomentsPlayerStyle?, item: PlayableItem): Boolean {
            return item.content is PlayableItem.Content.Video
                    && style?.seekBar?.isVisible == true
                    && (style.seekBar?.playingState?.isVisible == true || style.seekBar?.pausedState?.isVisible == true)
        }

        // Places the bottom components relative to the player once its bounds are known
        fun layoutCtaBelowProgress(holder: MomentsViewHolder, constraintSet: ConstraintSet, style: BlazeMomentsPlayerStyle, showCta: Boolean) {
            // Needs the item field and measured positions, so callers run it only after layout.
            val binding = holder.binding
            val item = holder.item ?: return

            val isSeekBarShown = isSeekBarShown(style, item)

            val root = binding.rootView
            val bottomGradient = binding.momentsBodyTextViewShadingContainer
            val momentHolderSafeAreaBottom = binding.momentHolderSafeAreaBottom
            val likeButton = binding.momentsIconsContainer
            val cta = binding.momentsCta
            val playerContainer = binding.playerContainer

            val bottomMargin = root.resources.getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)
            val ctaTopMargin = root.resources.getDimensionPixelSize(R.dimen.blaze_moments_cta_top_margin)

            // Despite its name, this compares the seek bar's top with the player's bottom. With
            // seek bar top 1580 and player bottom 1600, it is true and the regular layout is used.
            val isCtaHigherThanProgressbar = isSeekBarShown && holder.binding.momentsSeekBar.top <= playerContainer.bottom

            if (isCtaHigherThanProgressbar) {
                holder.applyBottomComponentsLayout(constraintSet, style, showCta)
                return
            }

            if (showCta) {
                // The CTA rests on whichever bottom is higher on screen. With safe-area bottom
                // 1800 and player bottom 1700, the player wins, keeping the CTA within the video.
                val bottomTarget =
                    if (momentHolderSafeAreaBottom.bottom < playerContainer.bottom) {
                        momentHolderSafeAreaBottom.id
                    } else {
                        playerContainer.id
                    }
                constraintSet.connect(cta.id, BOTTOM, bottomTarget, BOTTOM, bottomMargin)
                constraintSet.connect(bottomGradient.id, BOTTOM, cta.id, TOP, ctaTopMargin)

                when (style.cta.layoutPositioning) {
                    BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.TOP -> {
                        constraintSet.connect(likeButton.id, BOTTOM, cta.id, TOP, ctaTopMargin)
                        holder.setCtaHorizontalAlignment(constraintSet, style, playerContainer.id, END)
                    }
                    BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.BOTTOM_LEFT -> {
                        constraintSet.connect(likeButton.id, BOTTOM, cta.id, BOTTOM, 0)
                        holder.setCtaHorizontalAlignment(constraintSet, style, likeButton.id, START)
                    }
                }
                return
            }

            // With no CTA, the shading sits above the seek bar and the icons rest on the player's
            // bottom, both with the bottom margin.
            constraintSet.connect(bottomGradient.id, BOTTOM, binding.momentsSeekBar.id, TOP, bottomMargin)

            when (style.cta.layoutPositioning) {
                BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.TOP,
                BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.BOTTOM_LEFT -> {
                    constraintSet.connect(likeButton.id, BOTTOM, playerContainer.id, BOTTOM, bottomMargin)
                    holder.setCtaHorizontalAlignment(constraintSet, style, playerContainer.id, END)
                }
            }
        }

        /**
         * Sizes and places the host inside the measured interaction container via four guidelines.
         * The width fraction is widthDp converted to px over the container width, else widthRatio,
         * and height works the same way. If neither width nor height is given, it returns without
         * applying.
         */
        fun positionInteractionContainer(holder: MomentsViewHolder, bounds: InteractionBounds) {
            val binding = holder.binding
            val interactionHost = holder.interactionView

            val set = ConstraintSet()

            val container = binding.interactionContainer
            val containerView = binding.interactionContainer
            val horizontalGuideline = binding.interactionHorizontalGuideline
            val verticalGuideline = binding.interactionVerticalGuideline
            val endGuideline = binding.enrichmentVerticalGuidelineEnd
            val startGuideline = binding.enrichmentVerticalGuidelineStart

            set.clone(container)

            val ratios = bounds.size
            val pos = bounds.position
            // Worked example: 150 px over a 600 px container gives 0.25. A zero width would make
            // the fraction infinite, hence the callers' laid-out check.
            val startRatio = ratios.widthDp?.toPx?.div(containerView.width.toFloat()) ?: ratios.widthRatio ?: return
            val topRatio = ratios.heightDp?.toPx?.div(containerView.height.toFloat()) ?: ratios.heightRatio ?: return

            // Horizontally, the host is bounded between the start and end enrichment guidelines.
            set.connect(interactionHost.id, START, startGuideline.id, END)
            set.connect(interactionHost.id, END, endGuideline.id, START)
            run {
                // For a 0.25 fraction: START spans 0 to 0.25, END spans 0.75 to 1, and CENTER
                // spans 0.375 to 0.625. Other positions leave the guidelines unchanged.
                when (pos.x) {
                    BlazeObjectXPosition.START -> {
                        set.setGuidelinePercent(startGuideline.id, 0f)
                        set.setGuidelinePercent(endGuideline.id, startRatio)
                    }
                    BlazeObjectXPosition.END -> {
                        set.setGuidelinePercent(startGuideline.id, 1 - startRatio)
                        set.setGuidelinePercent(endGuideline.id, 1f)
                    }
                    BlazeObjectXPosition.CENTER -> {
                        val bias = (1 - startRatio) / 2
                        set.setGuidelinePercent(startGuideline.id, bias)
                        set.setGuidelinePercent(endGuideline.id, bias + startRatio)
                    }
                    else -> Unit
                }
            }
            // Vertically, the host's top follows interactionVerticalGuideline and its bottom
            // follows interactionHorizontalGuideline, both set from pos.y.
            set.connect(interactionHost.id, TOP, verticalGuideline.id, TOP)
            set.connect(interactionHost.id, BOTTOM, horizontalGuideline.id, BOTTOM)
            run {
                // For a 0.2 height fraction: TOP spans 0 to 0.2, BOTTOM spans 0.8 to 1, and CENTER
                // spans 0.4 to 0.6.
                when (pos.y) {
                    BlazeObjectYPosition.TOP -> {
                        set.setGuidelinePercent(verticalGuideline.id, 0f)
                        set.setGuidelinePercent(horizontalGuideline.id, topRatio)
                    }
                    BlazeObjectYPosition.BOTTOM -> {
                        set.setGuidelinePercent(verticalGuideline.id, 1 - topRatio)
                        set.setGuidelinePercent(horizontalGuideline.id, 1f)
                    }
                    BlazeObjectYPosition.CENTER -> {
                        val bias = (1 - topRatio) / 2
                        set.setGuidelinePercent(verticalGuideline.id, bias)
                        set.setGuidelinePercent(horizontalGuideline.id, bias + topRatio)
                    }
                    else -> Unit
                }
            }
            // Both axes are applied to the container in one pass.
            set.applyTo(containerView)
        }
    }
}
