// The stories kit's clip pager (StorytellerClipsFragment puts one into its clip_pager_container a
// collection or category): it opens the start clip of its collection, or the first one, through the
// kit's clips controllers (the kit's backend) and keeps the clip it shows in its view model's
// clipState. It shows the clip as the story player shows a video page: its play card and its
// description, while its video plays in the kit's player (ui.StorytellerPlayer) as long as the
// pager is resumed and asked to play (shouldPlay).
package vl

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.exoplayer.ExoPlayer
import clips.OpenProgress
import com.bumptech.glide.Glide
import com.torsano.remote.dtos.ClipDto
import datasource.DataSourceRequest
import datasource.ScopeHandle
import di.ComponentHolder
import ej.MasterScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ri.uriFromString
import ri.withArgs
import ti.ClipState
import ui.StorytellerPlayer

class ClipPagerFragment : Fragment() {

    /** The pager's state, kept across configuration changes. */
    class ClipPagerState : ViewModel() {
        val clipState = MutableStateFlow(ClipState.LOADING)
        val shouldPlay = MutableStateFlow(true)
        var lastNonAdClip: ClipState? = null
    }

    companion object {
        private const val ARG_COLLECTION = "ARG_COLLECTION"
        private const val ARG_IMAGE_RATIO = "ARG_IMAGE_RATIO"
        private const val ARG_START_CLIP = "ARG_START_CLIP"
        private const val ARG_CATEGORY = "ARG_CATEGORY"

        fun create(
            scopeId: DataSourceRequest,
            isEmbedded: Boolean,
            backEnabled: Boolean,
            animateActivity: Boolean,
        ) = ClipPagerFragment().withArgs(
            ARG_COLLECTION to scopeId.collection,
            ARG_IMAGE_RATIO to scopeId.imageRatio,
            ARG_CATEGORY to scopeId.currentCategory,
            "ARG_IS_EMBEDDED" to isEmbedded,
            "ARG_INITIAL_BACK_ENABLED" to backEnabled,
            "ARG_ANIMATE_ACTIVITY" to animateActivity,
        )
    }

    private val state: ClipPagerState by viewModels()

    private val scopeHandle = ScopeHandle("ClipPagerFragment")

    /** The scope of the pager's collection (or category), held from creation to destruction. */
    val scope = MutableStateFlow<MasterScope?>(null)

    val request: DataSourceRequest
        get() = DataSourceRequest(
            arguments?.getString(ARG_COLLECTION) ?: "",
            @Suppress("DEPRECATION") (arguments?.get(ARG_IMAGE_RATIO) as Float?),
            arguments?.getString(ARG_CATEGORY),
        )

    /** The clip to open first; none opens the collection's first clip. */
    var startClipId: String?
        get() = arguments?.getString(ARG_START_CLIP)
        set(value) {
            arguments?.putString(ARG_START_CLIP, value)
        }

    val lastNonAdClip: ClipState?
        get() = state.lastNonAdClip

    fun viewModel(): ClipPagerState = state

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope.value = ComponentHolder.get().scopeManager().scope(request, scopeHandle)
    }

    private var exoPlayer: ExoPlayer? = null
    private var playCard: ImageView? = null
    private var description: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }.also { playCard = it })
            addView(
                TextView(context).apply { setTextColor(Color.WHITE); setPadding(48, 48, 48, 96) }.also { description = it },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM),
            )
        }

    /** The clip's play card and description; its video becomes the player's media. */
    private fun show(clip: ClipDto, player: StorytellerPlayer) {
        playCard?.let { Glide.with(it).load(clip.playcardUrl.uriFromString()).into(it) }
        description?.text = clip.description
        player.setSource(clip.url.uriFromString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val player = StorytellerPlayer(ExoPlayer.Builder(view.context).build().also { exoPlayer = it })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                try {
                    state.shouldPlay.collect { if (it) player.play() else player.pause() }
                } finally {
                    player.pause()
                }
            }
        }
        val controller = ComponentHolder.get().storytellerClipsControllerManager().obtainController(request, scopeHandle)
        viewLifecycleOwner.lifecycleScope.launch {
            controller.openClip(state.clipState.value.id ?: startClipId, null).collect { progress ->
                val clip = when (progress) {
                    is OpenProgress.Loading -> ClipState.LOADING
                    is OpenProgress.Completed.Opened -> ClipState(progress.clipId, isLoading = false).also { show(progress.clip, player) }
                    is OpenProgress.Completed.Failed -> ClipState(null, isLoading = false)
                }
                state.clipState.value = clip
                if (clip.id != null && !clip.isAd) state.lastNonAdClip = clip
            }
        }
    }

    override fun onDestroyView() {
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        ComponentHolder.get().scopeManager().release(scopeHandle)
        scopeHandle.cancelAll()
        super.onDestroy()
    }
}
