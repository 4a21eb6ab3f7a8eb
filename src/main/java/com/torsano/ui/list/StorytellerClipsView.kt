/*
 * Shows a scrollable list of clip tiles for one collection, fed by a controller and scope that are
 * looked up from the collection and the view's scope handle on every access. Settings are first
 * read from XML through the public property setters, then pushed through the configuration setter,
 * which resubscribes, rebuilds the layout and restores scroll. UI state from the controller
 * replaces the adapter's items, and a tile click asks the controller for open events, launching
 * the clip pager on a ClipPager event. The scroll listener stores the scroll position in
 * returnViewSync so it can be restored later. A lifecycle observer resubscribes on start, cancels
 * collection on stop and releases the data source on destroy.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bj.StorytellerTheme
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.pager.ClipPagerActivity
import di.ComponentHolder
import di.ScopeComponent
import delegation.ClipsDelegateController
import ri.findActivity
import util.getIntValue
import hn.TileSize
import returnview.ScrollPosition
import oi.StyleableAttrs
import logging.LoggingService as LoggingService2
import datasource.DataSourceRequest
import controllers.Controller
import controllers.ControllerManager
import controllers.ListEvents.OpenEvent
import controllers.UiState
import mappers.mapToListItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import bn.StoryViewHolder
import ej.MasterScope
import nm.ReturnViewState
import ym.StoryClickListener
import ym.StoryListAdapter
import ym.StoryListAdapterImpl

/**
 * Subclasses supply the layout manager and item decorations; the underscore fields hold the
 * current settings behind the public properties.
 */
@Keep
abstract class StorytellerClipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StorytellerListView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Used as the "no limit" default; the limit setters only accept values of zero or more, so
         * this value is replaced only by a non-negative limit.
         */
        private const val NO_DISPLAY_LIMIT = Integer.MAX_VALUE
    }

    override var categories: List<String>? = null

    override var delegate: StorytellerListViewDelegate? = null

    /**
     * Kept so a new tile click cancels the open flow of the previous click.
     */
    private var openTileJob: Job? = null

    /**
     * Set by reloadData and cleared by the next onScrolled callback, which then returns early;
     * isReloading reports it.
     */
    private var reloadDataInProgress = false

    // Assigning a new job cancels the previous one
    private var sideEffectsJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    private var uiStateJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    private var _theme: StorytellerTheme = Storyteller.globalUiThemeOrDefault(context)
    private var _uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO
    private var _displayLimit: Int = NO_DISPLAY_LIMIT
    private var _cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE
    /**
     * Until XML or a setter gives a collection, the empty string is what goes into every
     * DataSourceRequest.
     */
    private var _collection: String = ""

    override var configuration: Configuration2 = ListConfiguration()
        set(value) {
            // Any other Configuration2 subtype is ignored, and the field keeps its previous value.
            if (value is ListConfiguration) {
                field = value
                _theme = value.theme ?: Storyteller.globalUiThemeOrDefault(context)
                _uiStyle = value.uiStyle
                _cellType = value.cellType
                _collection = value.collection

                // A negative limit leaves both the stored limit and the controller unchanged, e.g.
                // -1 keeps whatever limit was set before.
                if (value.displayLimit > -1) {
                    _displayLimit = value.displayLimit
                    controller.updateDisplayLimit(value.displayLimit)
                }

                // Runs after _collection is updated, so the controller looked up while subscribing
                // is the one for the new collection.
                subscribeUiEvents()
                refreshLayout()
                restoreScrollState()
            }
        }

    /**
     * Resolved from the scope on every access, so it follows the current collection.
     */
    private val clipsDelegateController: ClipsDelegateController
        get() = (scope as ScopeComponent).clipsDelegateControllerProvider.get()
    private val controllerManager: ControllerManager by lazy {
        ComponentHolder.component().controllerManager()
    }
    internal val loggingService: LoggingService2 by lazy {
        ComponentHolder.component().loggingService()
    }
    private val loadingManager by lazy {
        ComponentHolder.component().preloadManagerProvider.get()
    }

    private fun collectionChanged() {
        clipsDelegateController.collectionChanged(this)
    }

    /**
     * Computed on each access from _collection and scopeHandle, so after a collection change the
     * next call asks the manager with the new request.
     */
    private val controller: Controller
        get() = controllerManager.getController(
            request = DataSourceRequest(
                collection = _collection,
                imageRatio = null
            ),
            scopeHandle = scopeHandle
        )
    /**
     * Looked up the same way as controller; returnViewSync and clipsDelegateController both come
     * from it.
     */
    private val scope: MasterScope get() = controllerManager.getScope(
        request = DataSourceRequest(
            collection = _collection,
            imageRatio = null
        ),
        scopeHandle = scopeHandle
    )

    private val activityObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            datasourceManager.release(scopeHandle)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onResume() {
            subscribeUiEvents()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            // References are kept; the ON_START callback replaces them via subscribeUiEvents,
            // whose setters cancel again before assigning.
            sideEffectsJob?.cancel()
            uiStateJob?.cancel()
        }
    }

    /**
     * Built on first access with the settings current at that moment; later changes reach it
     * through the update calls in refreshLayout.
     */
    override val storyListAdapter: StoryListAdapter by lazy { provideAdapter() }

    init {
        // Each attribute is written through its public setter, so reading XML already rebuilds the
        // layout, and assigning the collection releases the scope and resubscribes.
        setupXmlAttributes(context, attrs)
        adapter = storyListAdapter
        itemAnimator = null
        clipChildren = false
        clipToPadding = false
        // Cleared here; the configuration assignment below installs a fresh one through
        // refreshLayout, and onAttachedToWindow installs one only if it is still null.
        layoutManager = null

        lifecycleOwner.lifecycle.addObserver(activityObserver)

        // Assigning through the setter applies defaults, subscribes to the controller, builds the
        // layout manager and restores scroll. This runs after the XML attributes are read, and the
        // configuration carries the values set from XML so they are kept.
        configuration = ListConfiguration(
            uiStyle = _uiStyle,
            displayLimit = _displayLimit,
            cellType = _cellType,
            collection = _collection
        )
    }

    /**
     * Only ClipPager events open anything; every other open event is dropped.
     */
    private fun handleOpenEvent(openEvent: OpenEvent) {
        if (openEvent is OpenEvent.ClipPager) {
            openClipPager(openEvent)
        }
    }

    /**
     * Both Loaded and Updated replace the whole list with the mapped stories followed by the extra
     * items; other states leave the shown list as is.
     */
    private fun handleState(state: UiState) {
        when (state) {
            is UiState.Loaded -> {
                storyListAdapter.submitList(
                    items = mapToListItems(state.stories) + state.extraItems
                )
            }
            is UiState.Updated -> {
                storyListAdapter.submitList(
                    items = mapToListItems(state.update.stories) +
                        state.extraItems
                )
            }
            else -> {
                // No-Op
            }
        }
    }

    private fun observeUiState() {
        // Runs in lifecycleScope; the setter cancels the previous collection, so at most one state
        // subscription is active.
        uiStateJob = controller.uiState().onEach { state ->
            handleState(state)
        }.launchIn(lifecycleScope)
    }

    private fun onTileClicked(
        story: Story,
        view: View
    ) {
        // Cancelling first means only the latest click's open events are handled.
        openTileJob?.cancel()
        openTileJob = controller.openTile(
            storyId = story.id,
            tileView = view,
            theme = _theme
        ).onEach { openEvent ->
            handleOpenEvent(openEvent)
        }.launchIn(lifecycleScope)
    }

    private fun openClipPager(openEvent: OpenEvent.ClipPager) {
        // Throws IllegalArgumentException when the context does not resolve to an activity.
        val activity = requireNotNull(context.findActivity()) {
            "View is not hosted inside activity"
        }

        // The controller is told before the pager activity is started.
        controller.onPagerOpening(this)

        // Passes the same returnViewSync that the scroll listener and findReturnId use, so the
        // pager and this list share return state.
        ClipPagerActivity.start(
            activity,
            openEvent.dataSourceRequest,
            openEvent.storyId,
            true,
            openEvent.tileView,
            returnViewSync
        )
    }

    private fun provideAdapter(): StoryListAdapter = StoryListAdapterImpl(
        cellType = _cellType,
        uiStyle = _uiStyle,
        theme = _theme
    )

    /**
     * Order: new layout manager, then decorations for it, then adapter settings, then the adapter
     * is set again so items rebind with them.
     */
    private fun refreshLayout() {
        layoutManager = provideLayoutManager()
        updateItemDecoration()
        storyListAdapter.updateTheme(_theme)
        storyListAdapter.updateCellType(_cellType)
        storyListAdapter.updateUiStyle(_uiStyle)
        adapter = storyListAdapter
    }

    private fun restoreScrollState() {
        // Main.immediate runs at once when already on the main thread instead of posting; restore
        // is attempted only for a LinearLayoutManager.
        lifecycleScope.launch(context = Dispatchers.Main.immediate) {
            (layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                returnViewSync.restoreScrollPosition(layoutManager)
            }
        }
    }

    internal fun setChildrenAnchorViewAlpha(alpha: Float = 1.0f) {
        children.forEach { view ->
            val anchorView = storyListAdapter.getAnchorView(view)
            // Each anchor view's alpha is applied in a posted task, not synchronously.
            anchorView.post {
                anchorView.alpha = alpha
            }
        }
    }

    private fun setupXmlAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attrs,
            StyleableAttrs.clipsView, 0, 0)
        try {
            // An out-of-range stored ordinal makes values()[...] throw
            // ArrayIndexOutOfBoundsException, which falls back to the default like the others.
            uiStyle = try {
                StorytellerListViewStyle.values()[typedArray.getInt(
                    StyleableAttrs.clipsViewUiStyle, StorytellerListViewStyle.AUTO.ordinal)
                ]
            } catch (ex: Exception) {
                when (ex) {
                    is java.lang.NumberFormatException, is IllegalArgumentException, is IndexOutOfBoundsException -> {
                        // invalid attribute value, fall back to the default
                        StorytellerListViewStyle.AUTO
                    }
                    else -> {
                        ex.printStackTrace()
                        throw ex
                    }
                }
            }
            cellType = try {
                StorytellerListViewCellType.values()[typedArray.getInt(
                    StyleableAttrs.clipsViewCellType, StorytellerListViewCellType.SQUARE.ordinal)
                ]
            } catch (ex: Exception) {
                when (ex) {
                    is java.lang.NumberFormatException, is IllegalArgumentException, is IndexOutOfBoundsException -> {
                        // invalid attribute value, fall back to the default
                        StorytellerListViewCellType.SQUARE
                    }
                    else -> {
                        ex.printStackTrace()
                        throw ex
                    }
                }
            }
            // The displayLimit setter ignores negative results.
            displayLimit = typedArray.getIntValue(
                StyleableAttrs.clipsViewDisplayLimit)
            // A missing attribute becomes the empty string, which still passes through the
            // collection setter.
            collection = typedArray.getString(StyleableAttrs.clipsViewCollection) ?: ""
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * State observation starts before the delegate controller is told the collection changed.
     */
    private fun subscribeUiEvents() {
        observeUiState()
        collectionChanged()
    }

    private fun updateItemDecoration() {
        if (itemDecorationCount > 0) {
            // Removal runs from the last index down, so removing one does not shift the indices
            // still to be visited.
            for (i in itemDecorationCount - 1 downTo 0) {
                removeItemDecoration(
                    getItemDecorationAt(i)
                )
            }
        }
        initDecorations()
    }

    internal abstract fun initDecorations()

    internal abstract fun provideLayoutManager(): LinearLayoutManager?

    internal fun clearSnapshotsForCurrentStories() {
        // Indices follow the adapter's current stories; positions without a laid-out holder give
        // null and are skipped.
        storyListAdapter.currentStories().forEachIndexed { index, _ ->
            val viewHolder = findViewHolderForAdapterPosition(
                index)

            if (viewHolder is StoryViewHolder) {
                viewHolder.snapshotView?.setImageBitmap(null)
            }
        }
    }

    /**
     * Any event with two or more pointers is consumed without reaching the children; a null event
     * counts as zero pointers and goes to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean =
        when {
            (event?.pointerCount ?: 0) > 1 -> {
                true
            }
            else -> {
                super.dispatchTouchEvent(event)
            }
        }

    override fun findReturnId(): String? {
        return returnViewSync.returnItem?.id
    }

    internal fun findViewHolderForStory(storyId: String): StoryViewHolder? {
        val index = findAdapterPositionById(storyId)

        // A negative position means the story is not in the adapter.
        if (index < 0) {
            return null
        }

        return findViewHolderForAdapterPosition(
            index
        ) as? StoryViewHolder
    }

    /**
     * Resolved again on every access against the current context and style.
     */
    internal val activeTheme: StorytellerTheme.ResolvedTheme
        get() = _theme.resolve(
            context = context,
            style = _uiStyle
        )

    override var collection: String
        get() = _collection
        set(value) {
            // The new collection is stored before the release and resubscribe, so the lookups that
            // follow use it.
            _collection = value
            controllerManager.release(scopeHandle)
            subscribeUiEvents()
        }

    override val returnViewSync: ReturnViewState
        get() = (scope as ScopeComponent).returnViewSyncProvider.get()

    internal fun getTransitionAnchorView(view: View): View {
        return storyListAdapter.getAnchorView(view)
    }

    override var uiStyle: StorytellerListViewStyle
        get() = _uiStyle
        set(value) {
            _uiStyle = value
            refreshLayout()
            restoreScrollState()
        }

    override fun isReloading() = reloadDataInProgress

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only set when none exists, keeping any manager already installed by a setter.
        if (layoutManager == null) {
            layoutManager = provideLayoutManager()
            updateItemDecoration()
        }

        // Listeners are set on every attach; a click goes to onTileClicked and preload requests go
        // to the preload manager.
        storyListAdapter.apply {
            setOnStoryClickListener(object : StoryClickListener {
                override fun onStoryClicked(story: Story, itemView: View) {
                    onTileClicked(story = story, view = itemView)
                }
            })

            setPreloadHandler(loadingManager::preloadClip)
            setCancelPreloadHandler(loadingManager::cancelPreload)
        }

        // Added on attach and removed on detach, so the listener is registered only while
        // attached.
        addOnScrollListener(onScrollListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        removeOnScrollListener(onScrollListener)
    }

    override fun onSizeChanged(
        width: Int,
        height: Int,
        oldWidth: Int,
        oldHeight: Int
    ) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        val tileHeight = calculateTileHeight(width, height)
        storyListAdapter.updateTileSize(
            (TileSize.values().firstOrNull { tileHeight in it.heightRange } ?: TileSize.MEDIUM)
        )
    }

    override fun reloadData() {
        // The flag makes the next onScrolled return early, so that scroll is not recorded.
        reloadDataInProgress = true
        controller.reload()
        // Resets the stored position to item 0 at offset 0, so the restore below scrolls to the
        // start.
        returnViewSync.scrollPosition = ScrollPosition(0, 0)
        restoreScrollState()
    }

    override var cellType: StorytellerListViewCellType
        get() = _cellType
        set(value) {
            _cellType = value
            refreshLayout()
            restoreScrollState()
        }

    override var displayLimit: Int
        get() = _displayLimit
        set(value) {
            // Zero is accepted; negative values are ignored without touching the controller.
            if (value > -1) {
                _displayLimit = value
                controller.updateDisplayLimit(value)
            }
        }

    override var theme: StorytellerTheme
        get() = _theme
        set(value) {
            _theme = value
            storyListAdapter.updateTheme(value)
            refreshLayout()
            restoreScrollState()
        }

    private val onScrollListener = object : OnScrollListener() {

        private var visibleItemPositions: List<Int> = listOf() // fully visible item range

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)

            // Consumes the reload flag on the first scroll callback after reloadData.
            if (reloadDataInProgress) {
                reloadDataInProgress = false
                return
            }

            (layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                val firstVisibleItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemIndex = layoutManager.findLastCompletelyVisibleItemPosition()

                if (!storyListAdapter.isLoading()) {
                    visibleItemPositions = (firstVisibleItemIndex..lastVisibleItemIndex).toList()
                }

                val firstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition()
                val firstVisibleItemView =
                    layoutManager.findViewByPosition(firstVisibleItemPosition)

                // Stores the first visible item and its left edge in pixels, with 0 when no view
                // is found for that position.
                returnViewSync.scrollPosition =
                    ScrollPosition(firstVisibleItemPosition, firstVisibleItemView?.left ?: 0)
            }
        }
    }

    /**
     * Defaults match the view's initial field values; collection is carried here only and is not
     * passed to Configuration2.
     */
    data class ListConfiguration(
        override val theme: StorytellerTheme? = null,
        override val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
        override val displayLimit: Int = NO_DISPLAY_LIMIT,
        override val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,
        val collection: String = ""
    ) : Configuration2(
        theme,
        uiStyle,
        displayLimit,
        cellType
    )
}
