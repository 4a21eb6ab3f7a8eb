/*
 * Binds one page of a story player inside a RecyclerView. For each PlayableItem it positions an
 * HTML interaction overlay and a captions view, sets the banner ad container's visibility and
 * loads the preview image. It also styles the CTA, the live/ad chip, the top-stack buttons and the
 * title, rebuilds or updates the segmented progress bar, and wires the tap areas to the
 * StoryListener. bind is the main entry point: it stores the item in currentStory, which
 * onPlaybackProgress, bindCaptionsButton, resetInteractionView and runIfCurrent read later.
 * playerStyle and storyGroup must be set before bind for styles and segment counts to apply. Most
 * steps hand their failures to BlazeSDK.globalThrowableCatcher instead of throwing.
 */
package app.stories.player

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.r
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.actions.shouldRenderBackground
import app.blaze.binding.StoryPlayerBinding
import app.colors.parseHexColor
import app.interactionlayout.InteractionBounds
import app.interactionlayout.PlayerType
import app.linkaction.CtaAnimationType
import app.navigation2.DisappearanceMode
import app.navigation2.animateGrowth
import app.navigation2.animateGrowthAndTranslation
import app.navigation2.constrainHorizontallyTo
import app.navigation2.constrainVerticallyTo
import app.navigation2.findAncestorWithId
import app.navigation2.hide
import app.navigation2.isTablet
import app.navigation2.setEllipsizedTitle
import app.navigation2.setTapAreas
import app.navigation2.setTouchGestureListener
import app.navigation2.setTypefaceFromResource
import app.playerui.setCustomImage
import app.playerui.setPlayerButtonUi
import app.ui.storyprogress.StoryProgressView
import app.units.toDp
import app.webview2.CaptionsView
import ctabutton.setCtaIcon
import ctabutton.setCtaIconTint
import custombuttons.bindCustomButtons
import custombuttons.createCustomButton
import extensions.loadAndCacheImage
import player.AppPlayerView
import playerview.MomentsPlayerContainerView
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.BlazeTextCase
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerButtonsStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerCtaStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.telvidor.main.R
import content.show.BlazePlaylist
import content.show.ContentPlaceholder
import content.show.Playable
import content.show.PlayableItem
import content.show.findVideoItem
import content.show.findSourceItem
import interactions.HtmlInteractionView
import player.content.PlayerAvailability

/**
 * Holds the views of one story page. The mutable fields below are per-bind state and carry over
 * when RecyclerView reuses the holder for another item, so each bind must overwrite whatever it
 * depends on.
 */
class StoryPlayerViewHolder(
    val binding: StoryPlayerBinding,
    val listener: StoryListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Item from the latest bind. onPlaybackProgress uses its index to pick the segment, and
     * bind-time callbacks capture it so they report the item that was shown when they were set up.
     */
    var currentStory: PlayableItem? = null
    /**
     * Makes the DoublePress CTA growth play once per pass through the first second.
     * onPlaybackProgress resets it to false whenever the position drops below SECOND.
     */
    var ctaGrown = false
    /**
     * Read only by countSegments. When it is null, an indexed item counts 0 segments, so
     * setupProgressBars builds nothing.
     */
    var storyGroup: BlazePlaylist? = null
    /**
     * When this is null, bind skips the CTA, chip and button binding, bindTitle produces an empty
     * title and subtitle, and resetInteractionView creates no captions view.
     */
    var playerStyle: BlazeStoryPlayerStyle? = null

    /**
     * Each holder creates its own interaction view with a generated id so that ConstraintSet calls
     * can address it inside interactionContainer.
     */
    val htmlInteractionView = HtmlInteractionView(
        binding.root.context.applicationContext
    ).apply {
        id = View.generateViewId()
    }

    /**
     * Captions view for the current item. resetInteractionView creates it only when the captions
     * button style is visible and the item has a video, and destroys it on the next reset.
     */
    var interactionView: CaptionsView? = null

    init {
        // Close only forwards to the listener. Like the mute and CTA buttons, it ignores long
        // clicks (see below).
        binding.storyClose.setOnClickListener { listener.close() }
        binding.storyMute.setOnClickListener {
            // isMuted lives in the companion, so this toggle changes the flag for every holder.
            // The button's selected state is refreshed by setMuted, attachPlayerView or
            // applyPlayerStyle, not here.
            isMuted = !isMuted
            listener.setMuted(isMuted)
        }
        // In ConstraintLayout a size of 0 means match-constraint, so the view's real size comes
        // entirely from the ConstraintSet calls in applyDefaultLayout or applyBoundsConstraints.
        binding.interactionContainer.addView(
            htmlInteractionView,
            ConstraintLayout.LayoutParams(0, 0)
        )

        // Disable haptic feedback and consume long clicks on the story player buttons
        binding.storyClose.apply {
            isHapticFeedbackEnabled = false
            setOnLongClickListener { true }
        }
        binding.storyMute.apply {
            isHapticFeedbackEnabled = false
            setOnLongClickListener { true }
        }
        binding.storyCta.apply {
            isHapticFeedbackEnabled = false
            setOnLongClickListener { true }
        }
    }

    /**
     * Rebinds every per-item part of the page in a fixed order: interaction overlay, captions
     * reset, banner visibility, preview image, CTA/chip/buttons, title, progress and tap areas.
     * Pass shouldInvalidateSegments as true when the segment count may have changed, since only
     * then are the segments rebuilt.
     */
    fun bind(item: PlayableItem, shouldInvalidateSegments: Boolean) {
        // Set first, because resetInteractionView, setupProgressBars and bindCaptionsButton read
        // currentStory rather than the item argument.
        currentStory = item

        // Set interaction bounds or default fallback
        val interactionModel = item.interactionModel
        try {
            htmlInteractionView.apply {
                // The previous item's animation is stopped and the view hidden before a new layout
                // or HTML load. Nothing in this class sets it back to VISIBLE.
                clearAnimation()
                visibility = View.INVISIBLE
                interactionModel?.let { model ->
                    val currentInteractionContext = currentStory
                    val bounds = model.bounds
                    // Explicit bounds are laid out against the screen or the player by
                    // applyInteractionBounds. Without bounds, the model's offset and size
                    // fractions are applied inside the player area by applyDefaultLayout.
                    if (bounds != null) {
                        applyInteractionBounds(bounds)
                    } else {
                        applyDefaultLayout(model)
                    }
                    loadHtml(
                        interactionId = model.id,
                        htmlUrl = model.htmlUrl,
                        initData = model.initData,
                        designOverrides = model.designOverrides,
                        userAnswer = model.userAnswer,
                        onResponse = { response ->
                            listener.onInteractionCompleted(currentInteractionContext, response)
                        },
                        onMessage = { result ->
                            listener.onInteractionEvent(currentInteractionContext, result)
                        }
                    )
                }
            }
        } catch (e: Throwable) {
            // A failure in the overlay is reported and binding goes on, so the remaining page
            // parts are still bound.
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }

        // Reset captions interaction view
        resetInteractionView()

        // Set up ad banner view container
        try {
            // Ads and placeholders never show the banner. Other items show it only if showBannerAd
            // has already added a child. Example: a video item whose container has one child gets
            // VISIBLE, and an ad item with one child gets GONE.
            val isAd =
                item.itemType is Playable.PlayableAd || (item.itemType is Playable.PlayablePlaceholder)
            val isVisible = binding.adBannerViewContainer.childCount > 0 && !isAd

            binding.adBannerViewContainer.apply {
                if (isVisible) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            // Set up preview image
            binding.previewImage.hide()
            loadPreviewImage(item)

            // Set up CTA and buttons
            playerStyle?.let { style ->
                style.cta?.let { bindCta(it, item) }
                // Called even when style.cta is null, because the chip depends only on the item's
                // live or ad state.
                bindLiveChip(item, style)
                style.buttons?.let { bindButtons(binding, it, item) }
            }

            // Runs outside the playerStyle block, so with no style the title is still set, empty.
            bindTitle(item)

            // The progress segments are rebuilt only when shouldInvalidateSegments is true. Other binds only update
            // the existing bars.
            if (shouldInvalidateSegments) {
                // Rebuilds against playerStyle's progress bar style, which may be null.
                setupProgressBars(item, playerStyle?.progressBar)
            }
            // Called on every bind with the current index, or 0 when the item has no index.
            binding.storyMultipleProgress.a(currentStory?.index ?: 0)

            // Set up previous/next area
            setupPrevNextArea(listener, item)
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Syncs the mute button and moves the player view into this holder's playerContainer. It reads
     * currentStory to decide whether to add the view, so call it after bind.
     */
    fun attachPlayerView(appPlayerView: AppPlayerView) {
        val mediaContainer = binding.playerContainer
        mediaContainer.let {
            // Selected means sound on: the button's state is always the inverse of the shared
            // isMuted flag.
            binding.storyMute.isSelected = !isMuted
            binding.storyMute.setCustomImage(
                playerStyle?.buttons?.mute?.customImage
            )
            // The cast assumes the only AppPlayerView implementation passed in is
            // MomentsPlayerContainerView. Any other type throws ClassCastException here.
            val inflatedPlayerView = (appPlayerView as MomentsPlayerContainerView).playerView

            // If the view already sits in this container, nothing moves. Otherwise the old
            // holder's root is found by this holder's root id, which matches because every holder
            // inflates the same layout. The old holder's preview is shown to cover the gap and the
            // view is detached, since addView throws for a view that already has a parent.
            if (it != inflatedPlayerView.parent) {
                val previousHolder =
                    inflatedPlayerView.findAncestorWithId(binding.root.id)
                previousHolder?.let { holderView ->
                    val prevBinding = StoryPlayerBinding.bind(holderView)
                    prevBinding.previewImage.visibility = View.VISIBLE
                    prevBinding.playerContainer.removeView(inflatedPlayerView)
                }
                // For image items the player view is still taken out of the old holder but is not
                // added here.
                if (currentStory?.content is PlayableItem.Content.Video) {
                    it.addView(inflatedPlayerView)
                }
            }
        }
    }

    /**
     * Clears the segment bar and rebuilds it. It calls b(style) once per counted segment, fills
     * every segment before the current index to its max, and adds a spacer between neighbours.
     * Example: 4 segments with current index 2 fill segments 0 and 1 and add 3 spacers.
     */
    fun setupProgressBars(
        from: PlayableItem,
        style: BlazeStoryPlayerProgressBarStyle?
    ) {
        // The count comes from the argument and the index from currentStory; bind passes the same
        // item for both.
        val itemCount = countSegments(from)
        val currentIndex = currentStory?.index ?: 0
        try {
            // The clearing has its own try, so a failure there still lets the rebuild loop run.
            try {
                binding.storyMultipleProgress.apply {
                    removeAllViews()
                    d.clear()
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
            for (i in 0 until itemCount) {
                binding.storyMultipleProgress.b(style)
                // d[i] is read right after b(style), and the cast to StoryProgressView throws if
                // that entry is something else; the outer catch reports it.
                if (i < currentIndex) {
                    with(
                        binding.storyMultipleProgress.d[i]
                                as StoryProgressView
                    ) {
                        // Passing max as both position and duration shows an earlier segment as
                        // complete.
                        updateProgress(
                            this.binding.progressIndicator.max.toLong(),
                            this.binding.progressIndicator.max.toLong()
                        )
                    }
                }
                // A spacer goes between segments but not after the last one, so n segments get n-1
                // spacers. Each spacer is CAPTIONS_TRACK_INDEX (7) px wide, with WRAP_CONTENT
                // height.
                if (i < itemCount - 1) {
                    try {
                        binding.storyMultipleProgress.addView(
                            View(binding.storyMultipleProgress.context).apply {
                                layoutParams =
                                    LinearLayout.LayoutParams(CAPTIONS_TRACK_INDEX, LinearLayout.LayoutParams.WRAP_CONTENT)
                            }
                        )
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * An item without an index counts as one segment. For indexed items, the count is the number
     * of storyGroup playables that have an index. It is 0 when storyGroup or its playables are
     * null or empty. Example: playables with indexes 0, 1, null, 2 give 3.
     */
    fun countSegments(item: PlayableItem): Int {
        if (item.index == null) return 1
        var count = 0
        storyGroup?.playables?.takeIf {
            it.isNotEmpty()
        }?.forEach { playable ->
            if (playable.index != null) {
                count++
            }
        }
        return count
    }

    /**
     * Updates the shared flag and the button but does not call the listener. It syncs state set
     * elsewhere, unlike the mute click, which toggles it.
     */
    fun setMuted(muted: Boolean) {
        isMuted = muted
        binding.storyMute.isSelected = !muted
        binding.storyMute.setCustomImage(playerStyle?.buttons?.mute?.customImage)
    }

    /**
     * Sends the playback position to the current item's segment and drives the DoublePress CTA
     * growth. The segment index is 0 when the item has no index.
     */
    fun onPlaybackProgress(
        position: Long,
        duration: Long
    ) {
        val progressIndex = currentStory?.index ?: 0
        try {
            // e is assigned before the lookup, so it changes even if the lookup below throws for
            // an out-of-range index.
            binding.storyMultipleProgress.e = progressIndex
            (binding.storyMultipleProgress.d[progressIndex].let {
                it as StoryProgressView
            }).updateProgress(position, duration)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }

        // No CTA, a hidden CTA or missing enhancements each end the method, after the segment has
        // already been updated.
        val cta = currentStory?.cta ?: return
        if (!cta.visible()) {
            return
        }
        val enhancements = currentStory?.cta?.enhancements ?: return

        when (enhancements.animationType) {
            // Example: positions 200, 900, 1000 and 1500 grow the CTA once, at 1000. A seek back
            // to 300 clears ctaGrown, so reaching 1000 grows it again.
            CtaAnimationType.DoublePress -> {
                // Grow the CTA once the story has played for a second
                if (position >= SECOND && !ctaGrown) {
                    ctaGrown = true
                    binding.storyCta.animateGrowth()
                    // The up icon animates only when the enhancements ask for it; the CTA itself
                    // grows regardless.
                    if (enhancements.shouldAnimateIcon) {
                        binding.storyCtaUpIcon.animateGrowthAndTranslation()
                    }
                } else if (position < SECOND) {
                    ctaGrown = false
                }
            }

            else -> {}
        }
    }

    /**
     * Always empties the container first. A null info, a null handler or a null view therefore
     * leaves the banner empty, and bind then keeps the container GONE for every item.
     */
    fun showBannerAd(bannerAdWithInfo: BlazeBannerAdInfo?) {
        binding.adBannerViewContainer.apply {
            removeAllViews()

            bannerAdWithInfo?.asRequestData()?.let {
                // The third argument is a callback that reports the story as finished to the
                // listener.
                BlazeSDK.googleBannerAdHandler?.createAndLoadAdBannerView(
                    binding.root.context,
                    it,
                    { listener.onStoryFinished() }
                )?.let { adView ->
                    addView(adView)
                }
            }
        }
    }

    /**
     * Applies the item-independent style: the mute icon, the title text style and the order of the
     * top-stack buttons. The mute button and title use the binding parameter, while the stack uses
     * this.binding. Each call creates new custom button views and adds them to storyHeader.
     */
    fun applyPlayerStyle(
        binding: StoryPlayerBinding,
        style: BlazeStoryPlayerStyle
    ) {
        binding.storyMute.isSelected = !isMuted
        binding.storyMute.setCustomImage(style.buttons?.mute?.customImage)

        val titleView: TextView = binding.storyTitle
        // Only size, colour and typeface are set here; visibility and text come from bindTitle.
        style.title?.let { titleStyle -> titleView.apply {
            textSize = titleStyle.textSize
            setTextColor(titleStyle.textColor)
            setTypefaceFromResource(titleStyle.fontResId)
        } }

        // Without a buttons style, the top-stack chaining below is skipped and the title container
        // keeps its existing constraints.
        val buttons = style.buttons ?: return
        val topStackViews = ArrayList<View>()
        buttons.topStackOrderMergedWithMissingCustomActionButtons.forEach { button ->
            val view: View? = when (button) {
                BlazeStoryPlayerButtonsStyle.TopStackButtons.Exit -> this.binding.storyClose
                BlazeStoryPlayerButtonsStyle.TopStackButtons.Captions -> this.binding.storyClosedCaptionsButton
                BlazeStoryPlayerButtonsStyle.TopStackButtons.Mute -> this.binding.storyMute
                BlazeStoryPlayerButtonsStyle.TopStackButtons.Share -> this.binding.storyShare
                is BlazeStoryPlayerButtonsStyle.TopStackButtons.Custom -> {
                    val customActionButtons = buttons.topStackCustomActionButtons
                    createCustomButton(
                        this.binding.root.context,
                        button.id,
                        customActionButtons,
                        { action -> listener.onCustomActionButton(action) }
                    )?.also {
                        this.binding.storyHeader.addView(it)
                    }
                }
            }
            if (view != null) {
                topStackViews.add(view)
            }
        }

        // Chain the top stack buttons one after another in the configured order
        var previousView: View? = null
        for (view in topStackViews) {
            if (previousView != null) {
                view.constrainHorizontallyTo(previousView.id)
            } else {
                view.constrainHorizontallyTo(this.binding.storyMultipleProgress.id)
                val viewId = view.id
                this.binding.storyTitleAndChipContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    endToStart = viewId
                }
            }
            view.constrainVerticallyTo(this.binding.storyHeader.id)
            previousView = view
        }
        // With no stack views at all, the title container is constrained vertically to the
        // progress bar instead.
        if (previousView == null) {
            this.binding.storyTitleAndChipContainer.constrainVerticallyTo(
                this.binding.storyMultipleProgress.id
            )
        }
    }

    /**
     * Shows a chip only for a live item or an ad whose chip style exists and is visible; live
     * takes precedence when both hold. Otherwise the chip is GONE and the title's spacing is set
     * to 0.
     */
    fun bindLiveChip(
        item: PlayableItem,
        style: BlazeStoryPlayerStyle
    ) {
        val isLive = item.isLive || item.itemType is Playable.PlayableAd
        val chipStyle = when {
            item.isLive -> style.chips?.live
            item.itemType is Playable.PlayableAd -> style.chips?.ad
            else -> null
        }

        with(binding.storyTitle to binding.storyLiveChip) {
            val titleView = this.first
            val chip = this.second
            val context = binding.root.context

            if (!isLive || chipStyle == null || !chipStyle.isVisible) {
                // no margin between live chip and title
                com.bumptech.glide.RouteBase.X(titleView, 0)
                chip.visibility = View.GONE
                return
            }

            val backgroundColor = chipStyle.backgroundColor
            val backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // The eight radii are x and y for each of the four corners, so 32f everywhere
                // rounds all corners equally.
                cornerRadii = FloatArray(8) { 32f } // Corner radius
                setColor(backgroundColor)
                setStroke(0, Color.TRANSPARENT) // Border
            }

            chip.apply {
                background = backgroundDrawable
                text = chipStyle.text
                setTextColor(chipStyle.textColor)

                // Each side's padding is converted with toPx. horizontalPadding and
                // verticalPadding are only the start and top values.
                val horizontalPadding = chipStyle.padding.start.toPx
                val verticalPadding = chipStyle.padding.top.toPx
                setPadding(
                    horizontalPadding,
                    verticalPadding,
                    chipStyle.padding.end.toPx,
                    chipStyle.padding.bottom.toPx
                )
            }

            // add a small spacing between live chip and title
            com.bumptech.glide.RouteBase.X(
                titleView,
                toDp(
                    context.resources.getDimension(R.dimen.blaze_common_small_margin)
                )
            )
            chip.visibility = View.VISIBLE
        }
    }

    // Manages CTA styling, color, icon, visibility, and click handling
    fun bindCta(
        style: BlazeStoryPlayerCtaStyle,
        item: PlayableItem,
    ) {
        with(binding.storyCta to binding.storyCtaUpIcon) {
            val cta = item.cta
            val ctaView = first
            val icon = second

            if (cta == null || !cta.visible()) {
                icon.visibility = View.GONE
                ctaView.visibility = View.GONE
                return
            }

            // Apply CTA text size, font, corner radius and colors
            ctaView.apply {
                textSize = style.textSize
                setTypefaceFromResource(style.fontResId)
                text = cta.text
                // The corner radius from the style is converted with toPx before setRadius.
                setRadius(style.cornerRadius.toPx)
                setCtaIcon(cta)
            }

            // Handle icon if present; it is always placed at the start of the text
            style.icon?.let { ctaIcon ->
                ctaView.setDrawableStart(ctaIcon.iconResId)
                ctaView.setCtaIconTint(ctaIcon.iconTint, cta)
            }

            // The up icon is tinted and shown only when the CTA renders a background; otherwise it
            // is GONE. parseHexColor receives DEFAULT_COLOR, parsed, as its first argument.
            if (cta.shouldRenderBackground) {
                try {
                    parseHexColor(Color.parseColor(DEFAULT_COLOR), cta.backgroundColor)?.let {
                        icon.setColorFilter(it.toInt(), PorterDuff.Mode.SRC_IN)
                    }
                } catch (e: Exception) {
                    // A parse failure is logged with the raw colour string, and the icon is still
                    // made visible.
                    Log.e("Color exception - background", cta.backgroundColor)
                }
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }

            // Add touch gesture handling
            ctaView.setTouchGestureListener(
                longPressDelayMs = LONG_PRESS_DELAY_MS,
                onLongPress = {
                    item.handleLongPress(
                        view = ctaView,
                        onDragStarted = listener::onCheckIfDraggingStarted,
                        openLink = { cta ->
                            listener.openLink(
                                view = ctaView,
                                link = cta
                            )
                        }
                    )
                },
                onClick = {
                    listener.onCtaPressed(
                        view = ctaView,
                        item.itemType
                    )
                },
                onPressDown = {
                    listener.onCheckIfDraggingStarted(false)
                },
                onPressUp = {
                    listener.onCheckIfDraggingStarted(false)
                }
            )

            // Made visible last, once styling and listeners are in place.
            ctaView.visibility = View.VISIBLE
        }
    }

    /**
     * Passes two tap-zone fractions to setTapAreas: 0.5 and 0.5 on tablets, 0.3 and 0.7 on phones.
     * GESTURE_THRESHOLD and the listener's previous, next, pause, long-press, resume and
     * interaction start/end callbacks go with them.
     */
    fun setupPrevNextArea(
        callback: StoryListener,
        item: PlayableItem
    ) {
        setTapAreas(
            binding.storyPrevNextArea,
            GESTURE_THRESHOLD,
            if (isTablet(binding.root.context)) 0.5f else 0.3f,
            if (!isTablet(binding.root.context)) 0.7f else 0.5f,
            false,
            callback::onPrevious,
            callback::onNext,
            callback::onPause,
            {
                // The long press on the tap area takes the same path as the CTA's, but uses
                // storyPrevNextArea as its view.
                item.handleLongPress(
                    view = binding.storyPrevNextArea,
                    onDragStarted = callback::onCheckIfDraggingStarted,
                    openLink = { cta ->
                        callback.openLink(
                            view = binding.storyPrevNextArea,
                            link = cta
                        )
                    }
                )
            },
            callback::onResume,
            callback::onInteractionStart,
            callback::onInteractionEnd
        )
    }

    /**
     * Per-item button state. The share, mute and close buttons use the binding parameter, while
     * the captions button uses this.binding. Custom stack buttons are bound to storyHeader last.
     */
    fun bindButtons(
        binding: StoryPlayerBinding,
        style: BlazeStoryPlayerButtonsStyle,
        item: PlayableItem
    ) {
        val storiesPlayerAvailable = PlayerAvailability.isPlayable(
            BlazePlayerType.STORIES
        )

        // Share is enabled only when the item has a source item and the stories player type is
        // playable.
        val shouldEnableShareView =
            item.findSourceItem() != null && storiesPlayerAvailable

        binding.storyShare.setPlayerButtonUi(
            style.share,
            shouldEnableShareView,
            item.itemType
        )
        binding.storyMute.setPlayerButtonUi(
            style.mute,
            playableItemType = item.itemType
        )
        binding.storyClose.apply {
            // The close button's disappearance mode is INVISIBLE when the exit style is visible
            // and GONE when it is not. Whether it shows depends on the item's
            // shouldShowCloseButton.
            setPlayerButtonUi(
                style = style.exit,
                shouldShow = item.shouldShowCloseButton,
                playableItemType = item.itemType,
                disappearanceMode = if (style.exit.isVisible) DisappearanceMode.INVISIBLE else DisappearanceMode.GONE
            )
        }

        this.binding.storyClosedCaptionsButton.setPlayerButtonUi(
            style = style.captions,
            playableItemType = item.itemType,
            disappearanceMode = DisappearanceMode.GONE
        )

        // Only items with a video item get the dimming and click handler. Otherwise the captions
        // button keeps its previous listener.
        findVideoItem(item)?.let { videoItem ->
            this.binding.storyClosedCaptionsButton.apply {
                // Dimmed to 0.5 when the video has no captions. The click listener is set either
                // way.
                alpha = if (videoItem.hasCaptions()) 1.0f else 0.5f
                bindCaptionsButton()
                setOnClickListener {
                    listener.toggleCaptions(
                        this@StoryPlayerViewHolder,
                        videoItem
                    )
                }
            }
        }

        binding.storyHeader.bindCustomButtons(
            style.topStackCustomActionButtons,
            item
        )
    }

    /**
     * The title shows only when the title style exists and is visible. The subtitle is itemTime in
     * the configured text case, shown only when the lastUpdate style is visible and a time exists.
     * Example: "3h ago" with UPPERCASE becomes "3H AGO".
     */
    fun bindTitle(item: PlayableItem) {
        val rawDate = item.itemTime
        val processedDate = when (playerStyle?.lastUpdate?.textCase) {
            BlazeTextCase.UPPERCASE -> rawDate?.uppercase()
            BlazeTextCase.LOWERCASE -> rawDate?.lowercase()
            null -> rawDate
        }

        val processedTitle = if (
            playerStyle != null &&
            playerStyle?.title != null &&
            playerStyle?.title?.isVisible == true
        ) item.title ?: "" else ""

        val processedSubtitle = if (
            playerStyle != null &&
            playerStyle?.lastUpdate != null &&
            playerStyle?.lastUpdate?.isVisible == true &&
            processedDate != null
        ) processedDate else ""

        binding.storyTitle.apply {
            // doOnPreDraw is one-shot, so ellipsizing runs once, just before the next draw, when
            // the title view has been laid out.
            doOnPreDraw {
                setEllipsizedTitle(
                    title = processedTitle,
                    subtitle = processedSubtitle,
                    subtitleColorRes = R.color.blaze_gray,
                    subtitleSizeRes = R.dimen.blaze_common_small_text_size
                )
            }
        }
    }

    /**
     * Syncs the captions button's selected state and custom image with the current item's video
     * item. It does nothing when there is no current item or no video.
     */
    fun bindCaptionsButton() {
        binding.storyClosedCaptionsButton.apply {
            currentStory?.let {
                findVideoItem(it)?.let { videoItem ->
                    isSelected = videoItem.isSelected
                    setCustomImage(
                        playerStyle?.buttons?.captions?.customImage
                    )
                }
            }
        }
    }

    /**
     * Destroys the previous captions view and empties captionsContainer. A new CaptionsView is
     * built only when playerStyle's captions button is visible and the current item has a video
     * item. Any failure is reported, not thrown.
     */
    fun resetInteractionView() {
        with(binding) {
            try {
                interactionView?.destroy()
                interactionView = null
                captionsContainer.removeAllViews()

                playerStyle?.let { style ->
                    style.buttons?.let { buttonsStyle ->
                        buttonsStyle.captions?.let { captions ->
                            if (captions.isVisible) {
                                currentStory?.let { currentItem ->
                                    findVideoItem(currentItem)?.let {
                                        // Captured so that track-change callbacks report the item
                                        // bound at creation time.
                                        val currentInteractionContext = currentStory

                                        CaptionsView(
                                            binding.root.context.applicationContext
                                        ).apply {
                                            // A generated id lets the listener tell which captions
                                            // view raised a track change.
                                            id = View.generateViewId()
                                            val componentId = this.id

                                            captionsContainer.addView(
                                                this,
                                                ConstraintLayout.LayoutParams(
                                                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                                                    ConstraintLayout.LayoutParams.MATCH_PARENT
                                                )
                                            )
                                            // setup runs even for videos without captions. Only
                                            // loadAndInitialize depends on hasCaptions.
                                            setup()
                                            if (it.hasCaptions()) {
                                                loadAndInitialize(
                                                    onCaptionsTrackChanged = {
                                                        currentInteractionContext?.let { story ->
                                                            listener.onCaptionsTrackChanged(
                                                                this@apply,
                                                                componentId,
                                                                story
                                                            )
                                                        }
                                                    }
                                                )
                                            }
                                        }.apply {
                                            // Stored so the next reset can destroy it.
                                            interactionView = this
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
        }
    }

    /**
     * Makes three ConstraintSet passes in order. It pins the interaction view to the two
     * guidelines, stretches interactionContainer over playerContainer, then sets the guideline
     * percents and the view's percent size. Example: startOffset 0.1, topOffset 0.2, relativeWidth
     * 0.5 and relativeHeight 0.3 place the view 10% in and 20% down, at half the width and 30% of
     * the height of the player area.
     */
    fun applyDefaultLayout(model: InteractionModel) {
        val constraints = ConstraintSet()
        with(binding) {
            constraints.apply {
                clone(interactionContainer)
                connect(
                    htmlInteractionView.id,
                    ConstraintSet.START,
                    interactionVerticalGuideline.id,
                    ConstraintSet.START
                )
                connect(
                    htmlInteractionView.id,
                    ConstraintSet.TOP,
                    interactionHorizontalGuideline.id,
                    ConstraintSet.TOP
                )
            }
            constraints.applyTo(interactionContainer)

            constraints.clone(rootView)
            // clear removes any constraints applyInteractionBounds left on the container before it
            // is pinned to all four sides of playerContainer.
            constraints.clear(interactionContainer.id)
            constraints.apply {
                connect(
                    interactionContainer.id,
                    ConstraintSet.START,
                    playerContainer.id,
                    ConstraintSet.START
                )
                connect(
                    interactionContainer.id,
                    ConstraintSet.TOP,
                    playerContainer.id,
                    ConstraintSet.TOP
                )
                connect(
                    interactionContainer.id,
                    ConstraintSet.END,
                    playerContainer.id,
                    ConstraintSet.END
                )
                connect(
                    interactionContainer.id,
                    ConstraintSet.BOTTOM,
                    playerContainer.id,
                    ConstraintSet.BOTTOM
                )
            }
            constraints.applyTo(rootView)

            // Percent width and height apply because the view was added with match-constraint size
            // in init.
            constraints.apply {
                clone(interactionContainer)
                setGuidelinePercent(
                    interactionVerticalGuideline.id,
                    model.startOffset
                )
                setGuidelinePercent(
                    interactionHorizontalGuideline.id,
                    model.topOffset
                )
                constrainPercentWidth(
                    htmlInteractionView.id,
                    model.relativeWidth
                )
                constrainPercentHeight(
                    htmlInteractionView.id,
                    model.relativeHeight
                )
            }
            constraints.applyTo(interactionContainer)
        }
    }

    /**
     * Constrains interactionContainer to the screen root or the player container, chosen
     * separately per axis. Each axis uses its offset, converted with toPx, as the margin on both
     * sides. Example: xParent PLAYER with xOffset 16 pins start and end to playerContainer with
     * that margin on each side.
     */
    fun applyInteractionBounds(
        bounds: InteractionBounds
    ) {
        val xParent =
            when (bounds.position.xParent) {
                PlayerType.SCREEN -> binding.root.id
                PlayerType.PLAYER -> binding.playerContainer.id
            }
        val yParent =
            when (bounds.position.yParent) {
                PlayerType.SCREEN -> binding.root.id
                PlayerType.PLAYER -> binding.playerContainer.id
            }
        val constraints = ConstraintSet()
        constraints.apply {
            clone(binding.rootView)
            connect(
                binding.interactionContainer.id,
                ConstraintSet.START,
                xParent,
                ConstraintSet.START,
                bounds.position.xOffset.toPx
            )
            connect(
                binding.interactionContainer.id,
                ConstraintSet.END,
                xParent,
                ConstraintSet.END,
                bounds.position.xOffset.toPx
            )
            connect(
                binding.interactionContainer.id,
                ConstraintSet.TOP,
                yParent,
                ConstraintSet.TOP,
                bounds.position.yOffset.toPx
            )
            connect(
                binding.interactionContainer.id,
                ConstraintSet.BOTTOM,
                yParent,
                ConstraintSet.BOTTOM,
                bounds.position.yOffset.toPx
            )
        }
        constraints.applyTo(binding.rootView)

        // doOnLayout waits for the layout requested by the constraints just applied, so
        // applyBoundsConstraints reads the container's new width and height.
        binding.interactionContainer.doOnLayout {
            applyBoundsConstraints(bounds)
        }
    }

    /**
     * Turns the bounds size into fractions of the container. A dp size divided by the container's
     * pixel size takes precedence over a ratio. When neither is set for an axis, the method
     * returns without changing anything.
     */
    private fun applyBoundsConstraints(
        bounds: InteractionBounds
    ) {
        val currentContainer = binding.interactionContainer
        val interactionGuideline = htmlInteractionView

        // Resolve the interaction size as a fraction of the container
        val parentWidth = currentContainer.width
        val parentHeight = currentContainer.height
        // Example: a widthDp that converts to 300px in a 1000px-wide container gives 0.3. With no
        // widthDp, widthRatio is used as given.
        val verticalEndFraction =
            bounds.size.widthDp?.let { it.toPx.toFloat() / parentWidth.toFloat() } ?: bounds.size.widthRatio
            ?: return
        val horizontalEndFraction =
            bounds.size.heightDp?.let { it.toPx.toFloat() / parentHeight.toFloat() } ?: bounds.size.heightRatio
            ?: return

        // Apply size constraint
        val constraints = ConstraintSet()
        constraints.apply {
            clone(currentContainer)
            connect(
                interactionGuideline.id,
                ConstraintSet.START,
                binding.verticalGuidelineStart.id,
                ConstraintSet.END
            )
            connect(
                interactionGuideline.id,
                ConstraintSet.END,
                binding.verticalGuidelineEnd.id,
                ConstraintSet.START
            )

            // Guides the width fraction f to a position. START spans 0 to f and END spans 1-f to
            // 1. CENTER spans (1-f)/2 to f+(1-f)/2, so f = 0.3 gives 0.35 to 0.65. Any other value
            // leaves the guidelines as they were.
            when (bounds.position.x) {
                BlazeObjectXPosition.START -> {
                    setGuidelinePercent(
                        binding.verticalGuidelineStart.id,
                        0.0f
                    )
                    setGuidelinePercent(
                        binding.verticalGuidelineEnd.id,
                        verticalEndFraction
                    )
                }
                BlazeObjectXPosition.END -> {
                    setGuidelinePercent(
                        binding.verticalGuidelineStart.id,
                        1.0f - verticalEndFraction
                    )
                    setGuidelinePercent(
                        binding.verticalGuidelineEnd.id,
                        1.0f
                    )
                }

                BlazeObjectXPosition.CENTER -> {
                    setGuidelinePercent(
                        binding.verticalGuidelineStart.id,
                        (1.0f - verticalEndFraction) / 2.0f
                    )
                    setGuidelinePercent(
                        binding.verticalGuidelineEnd.id,
                        verticalEndFraction + (1.0f - verticalEndFraction) / 2.0f
                    )
                }

                else -> {
                    // do nothing
                }
            }

            connect(
                interactionGuideline.id,
                ConstraintSet.TOP,
                binding.horizontalGuidelineStart.id,
                ConstraintSet.TOP
            )
            connect(
                interactionGuideline.id,
                ConstraintSet.BOTTOM,
                binding.horizontalGuidelineEnd.id,
                ConstraintSet.BOTTOM
            )

            // The vertical placement follows the same rule with the height fraction. Example:
            // BOTTOM with 0.25 spans 0.75 to 1.
            when (bounds.position.y) {
                BlazeObjectYPosition.TOP -> {
                    setGuidelinePercent(binding.horizontalGuidelineStart.id, 0.0f)
                    setGuidelinePercent(
                        binding.horizontalGuidelineEnd.id,
                        horizontalEndFraction
                    )
                }
                BlazeObjectYPosition.BOTTOM -> {
                    setGuidelinePercent(
                        binding.horizontalGuidelineStart.id,
                        1.0f - horizontalEndFraction
                    )
                    setGuidelinePercent(binding.horizontalGuidelineEnd.id, 1.0f)
                }
                BlazeObjectYPosition.CENTER -> {
                    setGuidelinePercent(
                        binding.horizontalGuidelineStart.id,
                        (1.0f - horizontalEndFraction) / 2.0f
                    )
                    setGuidelinePercent(
                        binding.horizontalGuidelineEnd.id,
                        horizontalEndFraction + (1.0f - horizontalEndFraction) / 2.0f
                    )
                }
                else -> {
                    // do nothing
                }
            }
        }
        constraints.applyTo(currentContainer)
    }

    fun loadPreviewImage(currentItem: PlayableItem) {
        // Images use their own URL, videos their loading image, and placeholders null; the null is
        // still passed on to loadAndCacheImage.
        val previewFrameUrl: String? = when (val content = currentItem.content) {
            is PlayableItem.Content.Image -> content.urlString
            is PlayableItem.Content.Video ->
                content.loadingImageUrl
            is ContentPlaceholder -> null
        }

        binding.previewImage.loadAndCacheImage(
            previewFrameUrl,
            submitTransform = { it }
        )
    }

    /**
     * Sets a 9:16 width-to-height ratio on both playerContainer and previewImage in the root's
     * ConstraintSet and applies it.
     */
    fun applyAspectRatio() {
        val constraints = ConstraintSet()
        with(binding) {
            constraints.apply {
                clone(rootView)

                r(playerContainer.id)
                r(previewImage.id)
                r(rootView.id)

                setDimensionRatio(
                    playerContainer.id,
                    "9:16"
                )
                setDimensionRatio(
                    previewImage.id,
                    "9:16"
                )
                r(playerContainer.id)
            }
            constraints.applyTo(rootView)
        }
    }

    /**
     * The page lets its player go: its preview image covers it again until the player shows a frame
     * (the adapter's hidePreviewImage).
     */
    fun resetPlayer() {
        binding.previewImage.visibility = View.VISIBLE
    }

    /**
     * Runs function only when this item's id equals currentStory's itemId. Only placeholder and ad
     * items supply their itemId. Any other item type compares null, which matches only when
     * currentStory is null or has a null itemId.
     */
    fun runIfCurrent(item: PlayableItem, function: () -> Unit) {
        val id: String? = when (val playable = item.itemType) {
            is Playable.PlayablePlaceholder -> item.itemId
            is Playable.PlayableAd -> item.itemId
            else -> null
        }
        if (id == currentStory?.itemId) {
            function()
        }
    }

    companion object {
        /**
         * In this class, used only as the pixel width of the spacer between progress segments.
         */
        const val CAPTIONS_TRACK_INDEX = 7
        /**
         * Milliseconds. The DoublePress CTA grows once playback reaches this position.
         */
        const val SECOND = 1000L
        /**
         * Parsed with Color.parseColor and passed to parseHexColor when the CTA up icon is tinted.
         */
        private const val DEFAULT_COLOR = "#FFFFFF"
        /**
         * Passed to setTapAreas along with the tap-zone fractions.
         */
        const val GESTURE_THRESHOLD = 50
        /**
         * Long-press delay, in milliseconds, for the CTA's touch listener.
         */
        const val LONG_PRESS_DELAY_MS = 10
        /**
         * A single flag shared by every holder. It starts muted, so mute buttons start unselected.
         */
        var isMuted = true
    }
}
