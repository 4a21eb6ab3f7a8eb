/*
 * Hosts a pager of clips for one collection and swaps that pager out when the user moves between
 * categories. The view setup calls setNewCollection, which sets masterScopeId; only then can
 * masterController, masterScope and tracker be read. Each category change builds a new
 * ClipPagerFragment on a scope keyed by collection and category, and links its controller to the
 * master controller. A stack of category and clip entries lets back presses undo those changes.
 * Once the stack is empty, a back press closes the activity. The last clip seen in each collection
 * is kept in a static map, so it can be reopened later in the process.
 */
package com.torsano.ui.pager

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torsano.domain.entities.ClosedReason
import dm.Tracker
import ej.MasterScope
import km.ScreenEvents
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import om.ClipsFragmentBinding
import oi.R
import ri.CategoryNavigator
import ri.withArgs
import ti.ClipState
import vl.AnimateActivityArgument
import vl.ClipBackHandler
import vl.ClipPagerFragment
import vl.ClipStackEntry
import vl.EmbeddedArgument
import vl.InitialBackEnabledArgument
import vl.RememberLastClipArgument
import datasource.DataSourceRequest
import zm.MasterController
import zm.ScopeManager
import java.util.LinkedList
import datasource.ScopeHandle
import di.ComponentHolder
import di.ScopeComponent

/**
 * This is a [Fragment] that displays a pager of clips.
 *
 */
@Keep
class StorytellerClipsFragment : Fragment(), CategoryNavigator, ClipBackHandler {

    @Keep
    companion object {

        /**
         * Builds the fragment with its options stored in arguments; remembering the last clip per
         * collection is always turned on here.
         */
        fun create(
            collectionId: String,
            startClip: String? = null,
            initialBackEnabled: Boolean = false,
            isEmbedded: Boolean = false,
            animateActivity: Boolean = false
        ) = StorytellerClipsFragment().withArgs(
            ARG_COLLECTION_ID to collectionId,
            ARG_START_CLIP to startClip,
            ARG_INITIAL_BACK_ENABLED to initialBackEnabled,
            ARG_IS_EMBEDDED to isEmbedded,
            ARG_ANIMATE_ACTIVITY to animateActivity,
            ARG_REMEMBER_LAST_CLIP_PER_COLLECTION to true
        )

        /**
         * Stored on the companion, so one flag is shared by every instance; it stops
         * onCategoriesChanged from starting a second change while one is running.
         */
        @JvmField
        var hasTransactionInProgress: Boolean = false

        private const val ARG_IS_EMBEDDED = "ARG_IS_EMBEDDED"

        private const val ARG_INITIAL_BACK_ENABLED = "ARG_INITIAL_BACK_ENABLED"

        private const val ARG_ANIMATE_ACTIVITY = "ARG_ANIMATE_ACTIVITY"

        private const val ARG_REMEMBER_LAST_CLIP_PER_COLLECTION =
            "ARG_REMEMBER_LAST_CLIP_PER_COLLECTION"

        private const val SAVED_STATE_CLIP_ID = "SAVED_STATE_LAST_CLIP_ID"
        private const val SAVED_STATE_CATEGORY_ID = "SAVED_STATE_LAST_CATEGORY"
        private const val ARG_COLLECTION_ID = "ARG_COLLECTION_ID"
        private const val ARG_START_CLIP = "ARG_START_CLIP"
        private const val ARG_CLIP_SHOULD_PLAY = "ARG_CLIP_SHOULD_PLAY"

        /**
         * Allow remember last clip per collection.
         */
        private val collectionToLastClip = mutableMapOf<String, String?>()
    }

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: ClipsFragmentBinding

    private val isEmbedded: Boolean by EmbeddedArgument(this, false)

    private val isInitialBackEnabled by InitialBackEnabledArgument(this, false)

    private val isAnimateActivity by AnimateActivityArgument(this, false)

    private val rememberLastClipPerCollection by RememberLastClipArgument(this, true)

    private val scopeManager: ScopeManager
        get() = ComponentHolder.get().scopeManager()

    private val screenEventsFlow: ScreenEvents
        get() = ComponentHolder.get().screenEvents.get()

    /**
     * Looked up on every read using masterScopeId, which is lateinit: any read before
     * setNewCollection has run throws.
     */
    private val masterController: MasterController
        get() = scopeManager.controller(masterScopeId, scopeHandle)

    private val masterScope: MasterScope
        get() = scopeManager.scope(masterScopeId, scopeHandle)

    /**
     * Goes through masterScope, so it has the same precondition: setNewCollection must have run
     * first.
     */
    internal val tracker: Tracker
        get() = (masterScope as ScopeComponent).tracker.get()

    private var category: String? = null

    private val lastNonAdClip: ClipState?
        get() = (childFragmentManager.findFragmentById(R.id.clip_pager_container) as? ClipPagerFragment)
            ?.lastNonAdClip

    /**
     * This should be set earliest onViewCreated.
     */
    internal var clipPagerFragment: ClipPagerFragment? = null

    private val scopeHandle = ScopeHandle("StorytellerClipsFragment")

    private lateinit var masterScopeId: DataSourceRequest

    /**
     * Reads "" when arguments are missing. Setting it after the view exists rebuilds the pager for
     * the new collection at once.
     */
    var collectionId: String
        get() = arguments?.getString(ARG_COLLECTION_ID) ?: ""
        set(value) {
            arguments?.putString(ARG_COLLECTION_ID, value)
            if (view != null) setNewCollection(collectionId = value)
        }

    /**
     * Defaults to true. With no arguments at all, null != false also gives true.
     */
    var shouldPlay: Boolean
        get() = arguments?.getBoolean(ARG_CLIP_SHOULD_PLAY, true) != false
        set(value) {
            arguments?.putBoolean(ARG_CLIP_SHOULD_PLAY, value)
            (childFragmentManager.findFragmentById(R.id.clip_pager_container) as? ClipPagerFragment)?.viewModel()?.shouldPlay?.value =
                value
        }

    /**
     *
     * @param startClipId the id to start on
     */
    private fun animateCategoryChange(
        categoryId: String?,
        startClipId: String?,
        animate: Boolean,
        backEnabled: Boolean,
        previousCategory: String?,
        block: suspend () -> Unit = {}
    ) {

        val oldPager =
            (childFragmentManager.findFragmentById(R.id.clip_pager_container) as? ClipPagerFragment)

        // The old pager's current clip id is read before category is overwritten and the new pager
        // replaces it.
        val oldId = oldPager?.viewModel()?.clipState?.value?.id
        category = categoryId

        val scopeId = DataSourceRequest(collectionId, currentCategory = categoryId)
        val newPager =
            ClipPagerFragment.create(scopeId, isEmbedded, backEnabled, animateActivity = false)

        // Creating the controller under scopeHandle and then releasing the handle leaves the new
        // scope linked to the master controller.
        scopeManager.controller(scopeId, scopeHandle).setParent(masterController)
        scopeManager.release(scopeHandle)

        lifecycleScope.launch {
            categoryChangeRoutine(
                startClipId,
                newPager,
                oldId,
                categoryId,
                animate,
                previousCategory,
                block
            )
        }
    }

    private fun setNewCollection(
        collectionId: String,
        categoryId: String? = null,
        startClipId: String? = null
    ) {

        // Set first, so the masterController read below resolves to this collection's master scope
        // rather than a previous one.
        masterScopeId = DataSourceRequest(collectionId, null)
        category = categoryId

        val scopeId = DataSourceRequest(collectionId, currentCategory = categoryId)
        // Releases whatever the handle held before, so scopes from an earlier collection are not
        // kept.
        scopeManager.release(scopeHandle)
        scopeManager.controller(scopeId, scopeHandle).setParent(masterController)
        scopeManager.release(scopeHandle)

        clipPagerFragment = ClipPagerFragment.create(
            scopeId,
            isEmbedded,
            isInitialBackEnabled,
            animateActivity = isAnimateActivity
        )


        // An explicit start clip wins. Otherwise the clip remembered for this collection in onStop
        // is used, which may be null.
        val startId: String? = when {
            startClipId != null -> startClipId
            else -> collectionToLastClip[collectionId]
        }
        val cId = collectionId
        lifecycleScope.launch { collectionSetupRoutine(this@StorytellerClipsFragment, startId, cId, categoryId) }
    }

    val stack = LinkedList<ClipStackEntry>()

    internal fun isRelatedToATile(): Boolean {
        // With no pager built yet this counts as related; otherwise it is related while clips are
        // still loading or while the return view state has no view.
        val pager = clipPagerFragment ?: return true
        return pager.viewModel().clipState.value.isLoading ||
                (pager.scope.value as ScopeComponent).returnViewState.get().view.get() == null
    }

    fun goBack() {
        onClipBackPressed()
    }

    override fun onCategoriesChanged(
        previousCategory: String?,
        oldClip: String,
        newCategory: String
    ) {
        // A change that arrives while another is running is dropped, and nothing is pushed onto
        // the stack for it.
        if (!hasTransactionInProgress) {
            hasTransactionInProgress = true
            // The clip and category being left are recorded so onClipBackPressed can return to
            // them.
            stack.push(ClipStackEntry(previousCategory, oldClip))
            animateCategoryChange(
                categoryId = newCategory,
                startClipId = null,
                animate = false,
                backEnabled = true,
                previousCategory,
                block = ::categoryDoneRoutine
            )
        }
    }

    internal val canGoBack: Boolean
        get() = stack.size > 0

    override fun onClipBackPressed() {
        // With no pushed entries, back leaves the screen: the close is tracked and the activity
        // finishes.
        if (stack.size == 0) {
            tracker.trackClosed(ClosedReason.BACK_BUTTON_TAPPED)
            activity?.supportFinishAfterTransition()
        } else {
            val entry = stack.pop()
            // The arguments are evaluated before the call, so the category being left is passed as
            // previousCategory before animateCategoryChange overwrites it. Back stays enabled
            // while entries remain, or when the fragment started with back enabled.
            animateCategoryChange(
                entry.category, entry.clipId, true,
                backEnabled = stack.size > 0 || isInitialBackEnabled, category
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collects screen events in lifecycleScope, so collection stops when the fragment is
        // destroyed.
        screenEventsFlow.events
            .onEach { screenEventsRoutine(this@StorytellerClipsFragment) }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            ClipsFragmentBinding.bind(inflater.inflate(R.layout.fragment_storyteller_clips, container, false))
        return binding.root
    }

    override fun onDestroy() {
        // Frees every scope held under this fragment's handle.
        scopeManager.release(scopeHandle)
        super.onDestroy()
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Copies the collectionId XML attribute into the arguments, so a fragment declared in a
        // layout works like one built with create.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.StorytellerClipsFragment
        ).run {
            this@StorytellerClipsFragment.withArgs(
                ARG_COLLECTION_ID to getString(R.styleable.StorytellerClipsFragment_collectionId)
            )
            // The styled attributes must be recycled once they have been read.
            recycle()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ARG_CLIP_SHOULD_PLAY, shouldPlay)
        // Null when no pager is attached, so a null clip id is saved.
        val lastClip = lastNonAdClip
        outState.putString(SAVED_STATE_CLIP_ID, lastClip?.id)
        outState.putString(SAVED_STATE_CATEGORY_ID, category)
    }

    override fun onStop() {
        super.onStop()
        /**
         * We want this value to persist for the lifespan of the app.
         * So we do not store this value in [savedInstanceState]
         */
        if (rememberLastClipPerCollection) {
            // Runs on every stop, not only on a save; a missing pager stores null, and
            // setNewCollection then starts with no remembered clip.
            collectionToLastClip[collectionId] = lastNonAdClip?.id
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A restored clip id wins over the start clip given at creation.
        val startId = savedInstanceState?.getString(SAVED_STATE_CLIP_ID)
            ?: arguments?.getString(ARG_START_CLIP)
        // Read only from saved state, so a fresh view starts with no category filter.
        val categoryIdd = savedInstanceState?.getString(SAVED_STATE_CATEGORY_ID)

        /**
         * On view restore, pass the saved category so the clips get filtered properly.
         */
        setNewCollection(collectionId, categoryIdd, startId)

        // Runs after setNewCollection because tracker depends on masterScopeId. Each time a view
        // is created, the session counters restart from zero at the current time.
        tracker.apply {
            sessionViewCount = 0
            sessionActionCount = 0
            sessionStartTime = System.currentTimeMillis()
        }
    }
}
