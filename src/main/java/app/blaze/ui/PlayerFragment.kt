package app.blaze.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.blaze.binding.ItemTransition
import app.navigation2.HapticFeedbackHelper
import app.videos.VideoPlayerConfig
import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import content.show.PlayableItem
import player.AppPlayerView
import playerview.MomentsPlayerContainerView
import blaze.player.VideoManagerFactory
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import ui.window.ImmersiveModeController
import videos.player.VideoPlayerViewModel
import videos.player.loadVideos
import videos.player.trackVideoEnd

/**
 * The videos player's screen: a vertical pager of the playlist's videos, one
 * [BlazeVideosPlayerViewHolder] a page, the current one playing in the shared player view. Its
 * controls report to it as their [StoryListener]; its state lives in [VideoPlayerViewModel].
 */
internal class PlayerFragment : Fragment(), StoryListener {

    val viewModel: VideoPlayerViewModel by lazy { ViewModelProvider(this)[VideoPlayerViewModel::class.java] }

    private var _binding: ItemTransition? = null
    val itemTransition: ItemTransition get() = _binding!!
    val binding: ItemTransition get() = itemTransition

    var immersiveModeController: ImmersiveModeController? = null
    var initialListShown = false
    var videosAdapter: VideoPlayerAdapter? = null
    val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner
    private val pageChangeListener = PageChangeListener(this)

    /** The presenter of an ad placed on an item; the item plays once it closes. */
    private val adPresenter = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.setPlaying(true, isUserTriggered = false)
    }

    /** The one player view, moved to the page whose item is made current. */
    val playerContainerView: AppPlayerView by lazy { MomentsPlayerContainerView(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ItemTransition.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val playlistId = args.getString(ARG_PLAYLIST_ID)
        viewModel.broadcasterId = playlistId
        viewModel.widgetId = args.getString(ARG_WIDGET_ID)
        viewModel.currentVideoId = args.getString(ARG_VIDEO_ID)
        BundleCompat.getParcelable(args, ARG_CONFIG, VideoPlayerConfig::class.java)?.let {
            viewModel.playerStyle = it.playerStyles
            viewModel.adsConfigType = it.adsConfigType
            viewModel.cachingLevel = it.levels ?: viewModel.cachingLevel
            viewModel.startTrigger = it.eventStartTrigger
            viewModel.widgetType = it.widgetType
        }
        if (viewModel.playerFactory == null) viewModel.playerFactory = VideoManagerFactory()
        val style = viewModel.playerStyle
        val activity = requireActivity()
        if (style != null) immersiveModeController = ImmersiveModeController(activity, style)
        binding.blazeVideosViewPager.registerOnPageChangeCallback(pageChangeListener)
        val scope = viewLifecycleOwner.lifecycleScope
        val adapter = VideoPlayerAdapter(this, style, immersiveModeController, scope)
        videosAdapter = adapter
        binding.blazeVideosViewPager.adapter = adapter
        scope.launch { ObserveLifecycleStartRecords(this@PlayerFragment)() }
        scope.launch { StartedLifecycleCollector(this@PlayerFragment) }
        scope.launch { ObserveStartedLaunchAction(this@PlayerFragment)() }
        scope.launch { ObserveLifecycleStartAction(this@PlayerFragment)() }
        scope.launch { StartedPlaybackObserver(this@PlayerFragment).run() }
        scope.launch { PlayerStartedLaunchAction(this@PlayerFragment)() }
        // The overlay that blocks the player's taps while the view model says so.
        scope.launch { StartedStateObserver(this@PlayerFragment).run() }
        // The full-screen button's taps switch full screen on or off (ScreenModeEventHandler).
        scope.launch { StartedScrollObserver(this@PlayerFragment).run() }
        // A video's share text opens the share sheet.
        val onShare = ViewModelActionHandler(this, 0)
        scope.launch { viewModel.shareEvent.receiveAsFlow().collect { onShare(it) } }
        scope.launch { viewModel.externalContent.receiveAsFlow().collect { adPresenter.launch(ImaPresenterActivity.intent(activity, it)) } }
        scope.launch { viewModel.loadVideos(playlistId, null, viewModel.adsConfigType) }
    }

    /** Runs [block] in the view's lifecycle scope. */
    fun launchUiTask(block: suspend () -> Unit): Job = viewLifecycleOwner.lifecycleScope.launch { block() }

    override fun onDestroyView() {
        binding.blazeVideosViewPager.unregisterOnPageChangeCallback(pageChangeListener)
        videosAdapter = null
        _binding = null
        super.onDestroyView()
    }

    fun isAttached(): Boolean = isAdded && _binding != null

    /** Sets the shown page's previous and next buttons. */
    fun updatePagerNavigation() {
        if (isAttached()) viewLifecycleOwner.lifecycleScope.launch { PagerUpdateLambda(this@PlayerFragment, binding)() }
    }

    /** Playback updates reach the pages only while the screen is in front. */
    fun isPlayerActive(): Boolean = isResumed && _binding != null

    /**
     * The current page shows the view model's media player (none while it has none). The view model
     * announces the item before it builds the player and makes it ready to play at once (which
     * cancels this handler), so the page is laid out after it has, and to the end.
     */
    suspend fun prepareUi(playable: PlayableItem) = withContext(NonCancellable) {
        yield()
        if (!isAttached()) return@withContext
        viewModel.player?.let { playerContainerView.attach(it.player) } ?: playerContainerView.detach()
        videosAdapter?.updateAutoPlay(binding.blazeVideosViewPager.currentItem, playerContainerView)
    }

    /** Hides the current page's preview once its video shows. */
    fun shouldApplyVisibility(): Boolean = isAttached()

    /** Tells analytics why the player closed, then closes its activity. */
    fun closeWith(trigger: EventExitTrigger) {
        try {
            viewModel.exitTrigger = trigger
            viewModel.trackVideoEnd()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
        activity?.finish()
    }

    /** A page's CTA: its deep link opens in the app, a web link in the browser. */
    fun onCtaClicked(item: PlayableItem, playerType: BlazePlayerType) {
        val cta = item.cta?.takeIf { it.visible() } ?: return
        when (cta.actionHandleType) {
            BlazeLinkActionHandleType.DEEPLINK -> HapticFeedbackHelper.openDeepLink(requireContext(), cta.url)
            BlazeLinkActionHandleType.WEB -> HapticFeedbackHelper.openWebLink(requireContext(), cta.url)
            else -> Unit
        }
    }

    fun invokeShareChooser(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, null))
    }

    companion object {
        /** The class's stability flag, as Compose's compiler gives a class (its lambdas read it). */
        const val TAG = 0

        const val ARG_PLAYLIST_ID = "playlist_id"
        const val ARG_VIDEO_ID = "video_id"
        const val ARG_WIDGET_ID = "widget_id"
        const val ARG_CONFIG = "videosPlayerActivityArgs"

        fun newInstance(playlistId: String, videoId: String? = null, widgetId: String? = null, config: VideoPlayerConfig? = null): PlayerFragment =
            PlayerFragment().apply {
                arguments = bundleOf(ARG_PLAYLIST_ID to playlistId, ARG_VIDEO_ID to videoId, ARG_WIDGET_ID to widgetId, ARG_CONFIG to config)
            }
    }
}
