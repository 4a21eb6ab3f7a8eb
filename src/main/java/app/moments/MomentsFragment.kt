package app.moments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.moments.analytics.MomentsPlayerViewModel
import app.moments.analytics.createMomentsPlayerAdProps
import app.moments.analytics.createMomentsPlayerProps
import app.moments.analytics.sendAdEvent
import app.moments.analytics.sendMomentsEvent
import app.navigation2.HapticFeedbackHelper
import app.player.BaseMomentsViewModel
import blaze.player.VideoManagerFactory
import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonStyle
import com.telvidor.main.R
import content.show.CaptionsTrack
import content.show.Playable
import content.show.PlayableItem
import content.show.VideoItemState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.yield
import moments.MomentsActionListener
import player.AppPlayerView
import playerview.MomentsPlayerContainerView

/**
 * The moments player's screen: a vertical pager of the moments of the entry it is opened for
 * ([MomentsPlayerArgs] under [ARGS_KEY]), played through [MomentsPlayerViewModel]. The pages'
 * holders report to it as their [MomentsActionListener].
 */
class MomentsFragment : Fragment(R.layout.blaze_layout_moments_player_view), MomentsActionListener {

    /** The player's view model, a [MomentsPlayerViewModel]. */
    val viewModel: BaseMomentsViewModel by lazy { ViewModelProvider(this)[MomentsPlayerViewModel::class.java] }

    private val momentsViewModel: MomentsPlayerViewModel
        get() = viewModel as MomentsPlayerViewModel

    val momentsArguments: MomentsPlayerArgs by lazy {
        checkNotNull(BundleCompat.getParcelable(requireArguments(), ARGS_KEY, MomentsPlayerArgs::class.java))
    }

    lateinit var binding: MomentsBinding
        private set

    /** The pager's adapter, whose pages are the moments' holders. */
    var pagerAdapter: ListAdapter<PlayableItem, out RecyclerView.ViewHolder>? = null

    /** Set once the pager is shown at the view model's moment; later lists keep the user's page. */
    var viewPagerVisible = false

    /** The pager's adapter as the player's pieces drive it. */
    internal val playerAdapter: MomentsPlayerAdapter?
        get() = pagerAdapter as? MomentsPlayerAdapter

    /** The one player view, moved to the page whose moment is made current. */
    val playerContainerView: AppPlayerView by lazy { MomentsPlayerContainerView(layoutInflater) }

    /** Whether the view is up and its pager shows the moments, so the pages can be updated. */
    fun isReady(): Boolean = view != null && viewPagerVisible

    /** Whether the current page may play: the player is ready and in front. */
    fun shouldPlay(): Boolean = isReady() && isResumed

    val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = momentsArguments
        momentsViewModel.apply {
            broadcasterId = args.entryId
            widgetId = args.sourceEntryId
            widgetType = args.widgetType
            playerStyle = args.style
            pendingMomentId = args.momentId
            startTrigger = args.startTrigger
            adsConfigType = args.adsConfigType
            args.cachingLevel?.let { cachingLevel = it }
            if (playerFactory == null) playerFactory = VideoManagerFactory()
        }
        pagerAdapter = MomentsPlayerAdapter(this, args.style, null, lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MomentsBinding.bind(view)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(this))
        viewLifecycleOwner.lifecycleScope.launch { MomentsStartedLauncher(this@MomentsFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { StartedLifecycleLauncher(this@MomentsFragment).launch() }
        viewLifecycleOwner.lifecycleScope.launch { StateCollectorLauncher(this@MomentsFragment).launch() }
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch { (LaunchOnStartBlock(this@MomentsFragment, null) as suspend () -> Unit)() }
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch { (StartObserveResult(this@MomentsFragment, null) as suspend () -> Unit)() }
        // The overlay that blocks the player's taps while the view model says so.
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch { (StartObserveBlock(this@MomentsFragment, null) as suspend () -> Unit)() }
        // A moment's share text opens the share sheet.
        val onShare = PlayerEventDispatcher(this, 0)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.shareEvent.receiveAsFlow().collect { onShare(it) } }
        // An ad placed on a moment shows in its presenter; the moment plays once it closes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.externalContent.receiveAsFlow().collect { adPresenter.launch(ImaPresenterActivity.intent(requireContext(), it)) }
        }
    }

    private val adPresenter = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.setPlaying(true, isUserTriggered = false)
    }

    /** Runs [block] in the view's lifecycle scope. */
    fun launchInScope(block: suspend () -> Unit): Job = viewLifecycleOwner.lifecycleScope.launch { block() }

    fun invokeShareChooser(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, null))
    }

    /**
     * The current page shows the view model's media player (none while it has none). The view model
     * announces the moment before it builds the player and makes it ready to play at once (which
     * cancels this handler), so the page is laid out after it has, and to the end.
     */
    suspend fun prepareUi(playable: PlayableItem) = withContext(NonCancellable) {
        yield()
        if (view == null) return@withContext
        viewModel.player?.let { playerContainerView.attach(it.player) } ?: playerContainerView.detach()
        playerAdapter?.bindPlayer(playerContainerView, binding.viewPager.currentItem)
    }

    /** Runs [block] each time the view's lifecycle reaches [state], cancelling it below. */
    suspend fun repeatOnState(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
        viewLifecycleOwner.repeatOnLifecycle(state, block)
    }

    /** Closes the player: the exit is reported and the player's host finishes. */
    fun exitPlayer(trigger: EventExitTrigger) {
        momentsViewModel.onPlaylistExit(trigger)
        activity?.finish()
    }

    override fun onCustomActionButtonClicked(button: IPlayerCustomActionButton) = Unit

    /** The CTA: a moment's click (an ad's, with its tracker told) is counted, then its link opens. */
    override fun onCtaClicked(item: PlayableItem) {
        try {
            val vm = momentsViewModel
            try {
                when (val type = vm.currentPlayable()?.itemType) {
                    is Playable.PlayableMoment ->
                        sendMomentsEvent(vm, EventActionName.CTA_CLICK, createMomentsPlayerProps(vm, type))
                    is Playable.PlayableAd -> {
                        vm.adsController.onCtaClicked()
                        sendAdEvent(vm, EventActionName.AD_CLICK, createMomentsPlayerAdProps(vm, type))
                    }
                    else -> Unit
                }
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher(t, null)
            }
            onCtaClicked(item, BlazePlayerType.MOMENTS)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /** Opens the item's call to action: a deep link in the app, a web link in the browser. */
    fun onCtaClicked(item: PlayableItem, playerType: BlazePlayerType) {
        val cta = item.cta?.takeIf { it.visible() } ?: return
        when (cta.actionHandleType) {
            BlazeLinkActionHandleType.DEEPLINK -> HapticFeedbackHelper.openDeepLink(requireContext(), cta.url)
            BlazeLinkActionHandleType.WEB -> HapticFeedbackHelper.openWebLink(requireContext(), cta.url)
            else -> Unit
        }
    }

    override fun onCaptionsButtonClicked(video: CaptionsTrack) {
        momentsViewModel.onCcToggled(video)
    }

    override fun onLikeClicked(item: VideoItemState, likeButton: ImageView, style: BlazeMomentsPlayerButtonStyle) {
        if (item is MomentModel) {
            item.isLiked = !item.isLiked
            likeButton.isSelected = item.isLiked
            momentsViewModel.onLikeToggled(item)
        }
    }

    override fun playerPaused(item: PlayableItem) {
        viewModel.setPlaying(false)
    }

    override fun playerStarted(item: PlayableItem) {
        viewModel.setPlaying(true)
    }

    override fun changeVisibilityBodyCaptionTextView(event: Any?) = Unit

    override fun onSeek(item: PlayableItem, positionMs: Long) {
        viewModel.onSeekEnd(positionMs, true)
    }

    override fun onInteractionResponse(item: PlayableItem, interaction: InteractionModel, response: String) = Unit

    override fun onInteractionEvent(item: PlayableItem, action: String) = Unit

    companion object {
        /** The key of the player's [MomentsPlayerArgs] in its arguments and in its host's intent. */
        const val ARGS_KEY = "momentsPlayerActivityArgs"

        fun newInstance(args: MomentsPlayerArgs) = MomentsFragment().apply { arguments = bundleOf(ARGS_KEY to args) }
    }
}
