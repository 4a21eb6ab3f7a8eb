// The stories kit's clip pager (StorytellerClipsFragment puts one into its clip_pager_container a
// collection or category): it opens the start clip of its collection, or the first one, through the
// kit's clips controllers (the kit's backend) and keeps the clip it shows in its view model's
// clipState. The clip pages (com.torsano.ui.pager.ClipViewModel ...) are still out of the build, so
// its view is an empty container until they come in.
package vl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import clips.OpenProgress
import datasource.DataSourceRequest
import datasource.ScopeHandle
import di.ComponentHolder
import ej.MasterScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ri.withArgs
import ti.ClipState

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = ComponentHolder.get().storytellerClipsControllerManager().obtainController(request, scopeHandle)
        viewLifecycleOwner.lifecycleScope.launch {
            controller.openClip(state.clipState.value.id ?: startClipId, null).collect { progress ->
                val clip = when (progress) {
                    is OpenProgress.Loading -> ClipState.LOADING
                    is OpenProgress.Completed.Opened -> ClipState(progress.clipId, isLoading = false)
                    is OpenProgress.Completed.Failed -> ClipState(null, isLoading = false)
                }
                state.clipState.value = clip
                if (clip.id != null && !clip.isAd) state.lastNonAdClip = clip
            }
        }
    }

    override fun onDestroy() {
        ComponentHolder.get().scopeManager().release(scopeHandle)
        scopeHandle.cancelAll()
        super.onDestroy()
    }
}
