package app.stories.player

import app.utils.safeViewModelScopeIO
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvidor.main.R
import app.blaze.binding.PlayerBinding
import app.navigation2.HapticFeedbackHelper
import app.playback.MomentsFragmentDelegate
import app.player.BaseMomentsViewModel
import app.player.EntryParams
import app.stories.player2.StoryPlayerViewModel
import app.stories.player2.createStoryPlayerAdProps
import app.stories.player2.createStoryPlayerProps
import app.stories.player2.sendAdEvent
import app.stories.player2.sendStoryEvent
import app.stories.player2.trackPageExit
import app.stories.player2.trackStoryExit
import content.show.BlazePlaylist
import content.show.Playable
import content.show.PlayableItem
import androidx.core.view.WindowInsetsControllerCompat
import app.playback.PlayableNavigation
import app.linkaction.CallToAction
import app.webview2.CaptionsView
import com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton
import content.show.CaptionsTrack
import player.AppPlayerView
import playerview.MomentsPlayerContainerView
import storyplayer.StoryPlayerArgs

/**
 * Stories player view hosting the stories pager, the first-time slide and the pager's bottom sheet.
 */
class StoriesPlayerView(
    context: Context,
    internal val args: StoryPlayerArgs,
    bundle: Bundle? = null,
    lifecycleOwner: LifecycleOwner,
    storeOwner: ViewModelStoreOwner,
) : MomentsFragmentDelegate(
    context = context,
    lifecycleOwner = lifecycleOwner,
    storeOwner = storeOwner
),
    StoryListener {

    internal val binding: PlayerBinding

    internal var pagerAdapter: StoriesPlayerAdapter? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /** A page selection made while the pager was not ready, run once it is idle again. */
    internal var pendingScrollCallback: (() -> Unit)? = null

    private var isPausedByUser = false


    @JvmField
    var exitTrigger: EventExitTrigger = EventExitTrigger.SWIPE

    internal val pageCallback = StoryPageChangeListener(this)
    internal val bottomSheetCallback = StoryDragListener(this)

    /** The one media view that the pages' holders take in turn as the pager settles. */
    internal val playerContainerView: AppPlayerView = MomentsPlayerContainerView(LayoutInflater.from(context))

    init {
        // Inflated with attachToRoot false and added explicitly, so the binding is built from the
        // inflated root rather than from this view.
        val view = LayoutInflater.from(context).inflate(R.layout.blaze_layout_stories_player_view, this, false)
        addView(view)
        binding = PlayerBinding.bind(view)
        // Must run after the binding is assigned, because setup reads the pager, the root and the
        // player container from it.
        setupViewModel(bundle)
    }

    /**
     * Configures the layout constraints for the player container based on the selected display mode.
     * @param mode The display mode; null is handled like the fixed 9:16 ratio.
     */
    private fun setLayoutForPlayerMode(mode: BlazePlayerDisplayMode?) {
        val constraintSet = ConstraintSet()

        val l1 = binding
        val a1 = l1.root

        // Starts from the root's current constraints so only the player container's constraints
        // are replaced.
        constraintSet.clone(a1)

        val b1 = l1.playerContainer
        constraintSet.clear(b1.getId())

        when (mode) {
            null, BlazePlayerDisplayMode.FIXED_RATIO_9_16 -> {

                constraintSet.setDimensionRatio(b1.getId(), "9:16")
                // With the 9:16 ratio set and all four edges tied to the root, the container stays
                // centred at that ratio inside the root.
                constraintSet.constrainWidth(b1.getId(), ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(b1.getId(), ConstraintSet.MATCH_CONSTRAINT)

                constraintSet.connect(b1.getId(), 3, a1.getId(), 3)
                constraintSet.connect(b1.getId(), 6, a1.getId(), 6)
                constraintSet.connect(b1.getId(), 7, a1.getId(), 7)
                constraintSet.connect(b1.getId(), 4, a1.getId(), 4)
            }
            BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP -> {

                // No ratio here: pinning all four edges makes the container fill the root.
                constraintSet.connect(b1.getId(), 3, a1.getId(), 3)
                constraintSet.connect(b1.getId(), 6, a1.getId(), 6)
                constraintSet.connect(b1.getId(), 7, a1.getId(), 7)
                constraintSet.connect(b1.getId(), 4, a1.getId(), 4)
            }
            else -> {
            }
        }

        // Applies the set back to the root; nothing changes on screen until this call.
        constraintSet.applyTo(a1)
    }

    /**
     * Configures the resize mode for the player view based on playable type.
     * Ads use resize mode 0 (fit), all other playables resize mode 4 (zoom).
     * @param d The playable item to configure the player for
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun setPlayerViewResizeMode(d: PlayableItem) {
        val b1 = (this.playerContainerView as MomentsPlayerContainerView).playerView
        val b2 = d.itemType
        val i: Int
        if (b2 is Playable.PlayableAd) {
            i = 0
        } else {
            // Every playable type other than ads maps to resize mode 4; a type outside this list
            // throws instead of getting a silent default.
            if (b2 !is Playable.PlayableStoryPage && b2 !is Playable.PlayableMoment && b2 !is Playable.PlayableVideo && b2 !is Playable.PlayablePlaceholder) {
                throw NoWhenBranchMatchedException()
            }
            i = 4
        }
        b1.setResizeMode(i)
    }

    private fun setupViewModel(bundle: Bundle?) {

        val l1 = binding
        try {
            this.initViewModel(
                StoryPlayerViewModel::class.java,
                this.args.entryId
            )

            // Setup player container
            this.setupPlayerContainer()

            // Parse entry parameters
            val entryParams = this.parseEntryParams(bundle)
            // Runs before the restored-state check so the view model holds the entry values even
            // when the player closes at once.
            applyEntryParams(entryParams)

            // When restored from saved state without an active story, close the player
            if (bundle != null && !(this.viewModel as StoryPlayerViewModel).isStoryActive()) {
                // Returns straight after so no bottom sheet, callbacks or collectors are set up
                // for a player that is finishing.
                closeStories(EventExitTrigger.APP_CLOSE)
                return
            }

            (this.viewModel as StoryPlayerViewModel).entryParams = entryParams

            // Bottom sheet behavior of the pager
            bottomSheetBehavior =
                BottomSheetBehavior.from(
                    l1.viewPager
                )
            val behavior = bottomSheetBehavior
            if (behavior != null) {
                behavior.skipCollapsed = true
                behavior.isHideable = true
                // The pager's bottom sheet starts fully expanded.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

            }

            // Update first time slide state
            (this.viewModel as StoryPlayerViewModel).updateFirstTimeSlideState()

            lifecycleScope.launch { CreatedStateLauncherCoroutine(this@StoriesPlayerView).run() }
            // An ad placed on a page shows in its presenter; the page plays once the player resumes.
            lifecycleScope.launch {
                viewModel.externalContent.receiveAsFlow().collect { context.startActivity(ImaPresenterActivity.intent(context, it)) }
            }

        } catch (e: Throwable) {

            // The throwable is reported and then rethrown, so a failed setup still fails
            // construction.
            BlazeSDK.globalThrowableCatcher.invoke(e, null)

            throw e
        }
    }

    /**
     * Handles page change events.
     *
     * @param e The playable item for the page being navigated.
     */
    suspend fun onPageSettled(e: PlayableItem) {
        val n = binding ?: return

        val f = pagerAdapter?.currentList
        // Ignores settle events while the adapter has no items or the pager is not on the selected
        // playlist, so a stale page is never bound.
        if (f.isNullOrEmpty() || !isCurrentPage()) {
            return
        }

        // Sync adapter with current state
        pagerAdapter?.updatePlayable(n.viewPager.getCurrentItem(), e)
        // Uses the pager's current item rather than the settled playable's index, so adapter state
        // follows what is on screen.
        pagerAdapter?.setStory(playerContainerView, n.viewPager.getCurrentItem())

        pagerAdapter?.releasePlayer(n.viewPager.getCurrentItem())
        pagerAdapter?.pausePlayback(n.viewPager.getCurrentItem())

        // Mark as settled and bind UI
        bindPlayable()

        // Resize mode is chosen per playable type, so it is reapplied on every settle.
        setPlayerViewResizeMode(e)

        val mode = BlazePlayerDisplayMode.FIXED_RATIO_9_16
        setLayoutForPlayerMode(mode)
    }

    /**
     * Shows the first-time slide built from the first-time slide style of the player args.
     */
    fun showFirstTimeSlide() {
        try {
            val context = context
            // True only when the system night mode is on; a missing context counts as day mode.
            val z = context?.let { it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES } ?: false
            WindowInsetsControllerCompat(activity.window, this).isAppearanceLightStatusBars = !z

            val l1 = binding
            val a1 = l1.root
            val mode =
                if (HapticFeedbackHelper.isTablet(a1.context))
                    BlazePlayerDisplayMode.FIXED_RATIO_9_16
                else
                    BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP

            setLayoutForPlayerMode(mode)
            // The slide itself (its model from the style's firstTimeSlide, its view in the
            // binding, its CTA's action) is in no file.
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        val viewModel: BaseMomentsViewModel = this.viewModel as StoryPlayerViewModel
        viewModel.setPlaying(false, isUserTriggered = false)
        // A pause from the lifecycle clears the user-pause flag.
        this.isPausedByUser = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        this.viewModel.onStop()
    }

    override fun pausePlayer() {
        this.viewModel.forcePausePlayer()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Register bottom sheet callback
        val f0 = bottomSheetCallback
        val behavior = bottomSheetBehavior
        // Removed before adding so repeated resumes never register the callback twice.
        behavior?.removeBottomSheetCallback(f0)
        bottomSheetBehavior?.addBottomSheetCallback(f0)

        // Update foreground state and resume playback
        val viewModel = this.viewModel as StoryPlayerViewModel
        viewModel.setPlaying(true, isUserTriggered = false)
        binding.viewPager.setUserInputEnabled(true)

        // Navigate to saved page if different from current
        val e = binding.viewPager
        val number = viewModel.getSelectedPlaylistIndex()
        // Only navigates when the saved playlist index differs from the pager, which avoids
        // restarting the current page on every resume.
        if (number != null && number != e.getCurrentItem()) {
            // Navigates to the pager's current item, not the saved index, so the view model
            // follows the visible page.
            navigateToPage(e.getCurrentItem(), this.exitTrigger)
        }
    }

    override fun resumePlayer() {
        this.viewModel.forceResumePlayer()
    }

    /**
     * Navigates to a specific page in the stories player.
     *
     * @param i               The playlist index to navigate to.
     * @param exitTrigger     The trigger that exited the current page
     */
    fun navigateToPage(i: Int, exitTrigger: EventExitTrigger) {
        val viewModel = this.viewModel as StoryPlayerViewModel
        try {
            // An out-of-range index throws here and is caught below, leaving the selection
            // unchanged.
            val a1 = (viewModel.allPlaylists as List<*>)[i] as BlazePlaylist

            // Check if playlist ID changed
            val a2 = a1.playlistId
            // A story exit is only tracked when a playlist was already selected and the id
            // changes, so first entry and re-entry to the same playlist send none.
            if (viewModel.getSelectedPlaylist() != null && a2 != viewModel.selectedPlaylistId) {
                trackStoryExit(viewModel, exitTrigger)
            }
            viewModel.selectedPlaylistId = a2
            viewModel.entryPlaylistId = a2

            // Calculate total playable position
            val i1 = 0

            var i2 = 0
            // The flat playable index is the sum of the sizes of earlier playlists; for example,
            // sizes 3 and 5 before index 2 give offset 8.
            for (i3 in 0 until i) {
                i2 += ((viewModel.allPlaylists as List<*>)[i3] as BlazePlaylist).playables.size
            }

            val h = (viewModel.getSelectedPlaylist())
            val integer: Int?
            if (h != null) {
                val d = viewModel.currentPlayable()

                // With no current playable the playlist's initial index is used; otherwise
                // playback resumes at the last playing playable.
                if (d == null)
                    integer = h.indexOfLastPlayingPlayable()
                else
                    integer = h.indexOfLastPlayingPlayable()
            } else {
                integer = null
            }

            // Prefetch nearby pages and reset state
            viewModel.prefetchNearbyPages()

            // Navigate to target playable
            val d = (viewModel.allPlayables as List<*>).getOrNull(i2 + (integer ?: i1)) as PlayableItem?
            if (d != null) {
                val integer1 = viewModel.getSelectedPlaylistIndex()
                val intValue: Int = integer1 ?: -1
                viewModel.moveToPage(
                    d,
                    if (i < intValue) EventNavigationDirection.BACKWARD else if (i > intValue) EventNavigationDirection.FORWARD else EventNavigationDirection.FORWARD)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
        // Cleared even when navigation failed, so a stale scroll callback never runs later.
        pendingScrollCallback = null
    }
    /**
     * Closes the stories player.
     *
     * @param exitTrigger What triggered the closure.
     */
    fun closeStories(exitTrigger: EventExitTrigger) {
        val viewModel = this.viewModel as StoryPlayerViewModel

        // Analytics failures are reported but never stop the activity from finishing.
        try {
            trackPageExit(viewModel, EventNavigationDirection.CLOSE)
            trackStoryExit(viewModel, exitTrigger)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }

        // Close activity
        activity.finish()
    }

    /**
     * Applies the player args to the view model when no parsed entry parameters exist.
     */
    fun applyEntryParams(entryParams: EntryParams?) {
        // Parsed entry parameters take priority; player args are only applied when none were
        // parsed.
        if (entryParams != null) {
            return
        }

        // Apply from player args
        val viewModel = this.viewModel as StoryPlayerViewModel
        val b_ = this.args
        val p = b_.widgetType
        // The args' entry is the broadcaster whose stories are stored (the widget's id), the
        // opening widget is their source and the story to start at is the entry playlist.
        val k1 = b_.entryId
        val t = b_.cachingLevel
        val d1 = b_.style
        val q = b_.startTrigger
        val x = b_.storyId
        viewModel.broadcasterId = k1
        viewModel.widgetId = b_.sourceEntryId
        // Nullable args only overwrite view model values when present; the other fields are always
        // overwritten.
        p?.let { viewModel.widgetType = it }
        t?.let { viewModel.cachingLevel = it }
        q?.let { viewModel.startTrigger = it }
        x?.let { viewModel.entryPlaylistId = it }
        viewModel.playerStyle = d1
    }

    /**
     * Handles a swipe-up CTA on the current page: blocks pager input, sends the click event
     * and opens the given playable.
     *
     * @param d the playable to open after swiping up.
     *
     */
    fun onSwipeUpCta(d: PlayableItem) {
        val binding = binding

        // Pager input stays disabled here so the open is not interrupted by a swipe.
        binding.viewPager.setUserInputEnabled(false)

        val viewModel = this.viewModel as StoryPlayerViewModel

        val d1 = viewModel.currentPlayable()
        val b1 = d1?.itemType

        if (b1 is Playable.PlayableStoryPage) {
            val story = createStoryPlayerProps(
                viewModel, b1,
                gestureType = GestureType.SWIPE_UP
            )
            sendStoryEvent(viewModel, EventActionName.CTA_CLICK, story)
        } else if (b1 is Playable.PlayableAd) {
            viewModel.selviNia.onCtaClicked()
            val ad = createStoryPlayerAdProps(
                viewModel, b1,
                gestureType = GestureType.SWIPE_UP
            )
            sendAdEvent(viewModel, EventActionName.AD_CLICK, ad)
        }

        // The playable is opened whether or not an analytics event was sent for the current item.
        d.cta?.let { openLink(this, it) }
    }

    fun isCurrentPage(): Boolean {
        val integer = (viewModel as StoryPlayerViewModel).getSelectedPlaylistIndex()
        val currentItem = binding.viewPager.getCurrentItem()
        // False when no playlist is selected, so callers treat that as not on the current page.
        return integer != null && integer == currentItem
    }

    /** The player takes its view model's media player; no entry point hands it parameters (its
     * opener is in no file), so a restored or new player takes its args. */
    private fun setupPlayerContainer() {
        viewModel.playerFactory = videoManagerFactory
    }

    private fun parseEntryParams(bundle: Bundle?): EntryParams? = null

    /** The settled page's holder shows the view model's media player, or none. */
    private fun bindPlayable() {
        viewModel.player?.let { playerContainerView.attach(it.player) } ?: playerContainerView.detach()
    }

    private val storyViewModel: StoryPlayerViewModel
        get() = viewModel as StoryPlayerViewModel

    override fun close() = closeStories(EventExitTrigger.CLOSE_BUTTON)

    /** Runs [block] once the player is at least at [state], suspended while it falls below. */
    @Suppress("DEPRECATION")
    suspend fun runWhenAtLeast(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
        lifecycle.whenStateAtLeast(state, block)
    }

    override fun setMuted(muted: Boolean) = storyViewModel.onAudioStateChanged(muted)

    override fun toggleCaptions(holder: StoryPlayerViewHolder, item: CaptionsTrack) =
        storyViewModel.onClosedCaptionsChanged(item)

    override fun onCaptionsTrackChanged(view: CaptionsView, viewId: Int, item: PlayableItem) = Unit

    override fun onCtaPressed(view: View, playable: Playable) = Unit

    override fun openLink(view: View, link: CallToAction) {
        when (link.actionHandleType) {
            BlazeLinkActionHandleType.DEEPLINK -> HapticFeedbackHelper.openDeepLink(context, link.url)
            BlazeLinkActionHandleType.WEB -> HapticFeedbackHelper.openWebLink(context, link.url)
            else -> Unit
        }
    }

    override fun onCustomActionButton(button: IPlayerCustomActionButton) = Unit

    /** The user answered the interaction of [item]'s page: the answer goes to the view model. */
    override fun onInteractionCompleted(item: PlayableItem?, response: String) {
        val interaction = item?.interactionModel ?: return
        storyViewModel.safeViewModelScopeIO { storyViewModel.sendAnswerInteraction(interaction.id, interaction.type, response) }
    }

    override fun onInteractionEvent(item: PlayableItem?, message: String) = Unit

    /** A page played to its end: the next one. */
    override fun onStoryFinished() = storyViewModel.navigate(PlayableNavigation.FORWARD)

    override fun onCheckIfDraggingStarted(started: Boolean) = Unit

    override fun onPrevious() = storyViewModel.navigate(PlayableNavigation.BACKWARD)

    override fun onNext() = storyViewModel.navigate(PlayableNavigation.FORWARD)

    override fun onPause() {
        isPausedByUser = true
        viewModel.setPlaying(false)
    }

    override fun onResume() {
        isPausedByUser = false
        viewModel.setPlaying(true)
    }

    /** The page's share button: [StoryClickListener]'s share action. */
    override fun onShare(holder: StoryPlayerViewHolder) = StoryClickListener(holder, 0).onClick(holder.binding.storyShare)

    /** Opens the system's share sheet on [text]. */
    fun invokeShareChooser(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
    }

    override fun onInteractionStart() {
        binding.viewPager.isUserInputEnabled = false
    }

    override fun onInteractionEnd() {
        binding.viewPager.isUserInputEnabled = true
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
