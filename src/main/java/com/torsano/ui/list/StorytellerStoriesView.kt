/*
 * Shows stories as a scrolling row of tiles, fed by a data source chosen by the view's categories,
 * cell type and display limit. Changing the configuration or a display property calls
 * refreshDataSourceWithCategories, which obtains a data source, stores it in
 * _storytellerDataSource, restarts collection of its story stream and re-subscribes the event
 * handlers. Each emission is trimmed to displayLimit, marked read or unread and submitted to the
 * adapter, and then the saved scroll position is restored. Subclasses supply the layout manager
 * and item decorations. Attaching to a window wires up clicks, preloading and scroll tracking, and
 * detaching stops collection.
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
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import com.torsano.remote.dtos.ReadStatus
import datasource.StoryDataSourceRequest
import datasource.StorytellerDataSource
import datasource.StorytellerDatasourceManager
import di.ComponentHolder as ThemeHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LoggingService
import oi.StyleableAttrs
import returning.ScrollPosition
import returning.restoreScrollPosition
import hn.TileSize
import storylist.ListEventHandlers
import bj.StorytellerTheme as UiTheme
import tiles.PreloadTagHolder
import util.LoadingManager
import ri.findActivity as getActivity
import util.readDisplayLimit
import nm.ReturnViewState
import ym.StoryListAdapter
import ym.StoryListAdapterImpl
import ym.StoryListItem

@Keep
abstract class StorytellerStoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    StorytellerListView(context, attrs, defStyle) {

    companion object {
        /**
         * Equal to Int.MAX_VALUE, which take(displayLimit) treats as no cap at all.
         */
        const val NO_DISPLAY_LIMIT = Int.MAX_VALUE
    }

    /**
     * Kept here so the cellType, displayLimit and uiStyle setters can rebuild the data source with
     * the same categories.
     */
    private var _categories: List<String>? = null
    /**
     * Replaced on every data source refresh; returnViewSync checks isInitialized before reading
     * it.
     */
    private lateinit var _storytellerDataSource: StorytellerDataSource
    /**
     * Only one collection runs at a time, because collectStories cancels this job before launching
     * a new one.
     */
    private var collectStoriesJob: Job? = null
    override var delegate: StorytellerListViewDelegate? = null
    internal var homeMode = false
    /**
     * Set by reloadData and cleared by the next onScrolled call, which then returns early so the
     * reload's own scroll does not overwrite the saved position.
     */
    private var reloadDataInProgress: Boolean = false

    private val loadingManager: LoadingManager by lazy {
        ThemeHolder.component().loadingManagerProvider.get()
    }

    /**
     * Unique per instance, built from the class's simple name and the hash code, for example
     * "SomeView-defaultScope-12345".
     */
    private val defaultDataSourceId by lazy { this.javaClass.simpleName + "-defaultScope-" + this.hashCode() }

    /**
     * Only ListConfiguration values are applied; any other Configuration subtype is ignored. A
     * null theme falls back to the global theme. The data source is rebuilt before the layout, and
     * the scroll position is restored last.
     */
    override var configuration: StorytellerListView.Configuration = ListConfiguration()
        set(value) {
            if (value is ListConfiguration) {
                field = value
                _theme = value.theme ?: Storyteller.globalUiThemeOrDefault(context)
                _uiStyle = value.uiStyle
                // A negative limit keeps the previous one, so -1 means "unchanged".
                if (value.displayLimit > -1) {
                    _displayLimit = value.displayLimit
                }
                _cellType = value.cellType
                _categories = value.categories
                refreshDataSourceWithCategories(value.categories)

                refreshLayout()
                restoreScrollState()
            }
        }

    /**
     * Gathers every id passed through setupDataSourceWith; being a Set, a repeated id is stored
     * once. It is emptied when the activity is destroyed.
     */
    open var dataSourceIds: Set<String> = setOf(defaultDataSourceId)

    internal val loggingService: LoggingService
        get() = ThemeHolder.component().loggingService()

    /**
     * On resume the event handlers are subscribed again. On destroy, collection stops and the
     * manager is asked to clear this view's scope.
     */
    private val activityObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            subscribeEventFlows()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            collectStoriesJob?.cancel()
            storytellerDatasourceManager.clearScope(scopeHandle)
            dataSourceIds = emptySet()
        }
    }

    internal val storytellerDatasourceManager: StorytellerDatasourceManager
        get() = ThemeHolder.component().storytellerDataSourceManager()

    internal val storytellerDataSource: StorytellerDataSource
        get() = _storytellerDataSource

    override val storyListAdapter: StoryListAdapter by lazy {
        provideAdapter()
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        private var visibleIds = emptyList<Int>()

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The first scroll callback after reloadData is consumed here, so it neither updates
            // the visible range nor saves a position.
            if (reloadDataInProgress) {
                reloadDataInProgress = false
                return
            }

            (layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                val firstCompleteVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastCompleteVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                if (!storyListAdapter.isDragging()) {
                    visibleIds = (firstCompleteVisibleItemPosition..lastCompleteVisibleItemPosition)
                        .toList()
                }

                // Remember the first visible item and its offset so the list can be restored later
                val firstVisibleView = layoutManager.findFirstVisibleItemPosition()
                val firstVisibleViewPore = layoutManager.findViewByPosition(firstVisibleView)
                returnViewSync?.let {
                    it.scrollPosition = ScrollPosition(
                        index = firstVisibleView,
                        top = firstVisibleViewPore?.left ?: 0
                    )
                }
            }
        }
    }

    private var _theme: UiTheme = Storyteller.globalUiThemeOrDefault(context)
    private var _uiStyle = StorytellerListViewStyle.AUTO
    private var _displayLimit = Int.MAX_VALUE
    override var collection: String = ""
    private var _cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE

    init {
        context.theme.obtainStyledAttributes(attrs, StyleableAttrs.StorytellerStoriesView, 0, 0).apply {
            try {
                // Invalid enum values fall back to the defaults
                var style = StorytellerListViewStyle.AUTO
                try {
                    // getInt defaults to the current ordinal. A stored value past the last ordinal
                    // throws IndexOutOfBoundsException and leaves AUTO; any other exception type
                    // is printed and rethrown.
                    style = StorytellerListViewStyle.values()[
                        getInt(StyleableAttrs.StorytellerStoriesView_uiStyle, style.ordinal)
                    ]
                } catch (e: Exception) {
                    if (e !is NumberFormatException && e !is IllegalArgumentException && e !is IndexOutOfBoundsException) {
                        e.printStackTrace()
                        throw e
                    }
                }
                // Assigning through the setter already rebuilds the data source during init, so
                // _storytellerDataSource is set from this point on.
                uiStyle = style

                var type = StorytellerListViewCellType.SQUARE
                try {
                    type = StorytellerListViewCellType.values()[
                        getInt(StyleableAttrs.StorytellerStoriesView_cellType, type.ordinal)
                    ]
                } catch (e: Exception) {
                    if (e !is NumberFormatException && e !is IllegalArgumentException && e !is IndexOutOfBoundsException) {
                        e.printStackTrace()
                        throw e
                    }
                }
                cellType = type

                // Starts with no categories, which selects the default-scope data source.
                updateCategories(null)
                displayLimit = readDisplayLimit(StyleableAttrs.StorytellerStoriesView_displayLimit)
            } finally {
                recycle()
            }
        }

        adapter = storyListAdapter
        itemAnimator = null
        clipChildren = false
        clipToPadding = false
        // Left null here; the configuration assignment at the end of init calls refreshLayout, and
        // onAttachedToWindow fills it in if it is still null.
        layoutManager = null

        // Only registers the default id and swaps the current data source; the returned value is
        // not used.
        setupDataSourceWith(null)
        subscribeEventFlows()

        // Ties re-subscription and scope cleanup to the host lifecycle.
        lifecycleOwner.lifecycle.addObserver(activityObserver)

        // Applying a configuration runs the full setup: theme, data source, layout and scroll
        // restore. It carries the style, cell type and limit read from XML so they are kept.
        configuration = ListConfiguration(theme = null, uiStyle = _uiStyle, displayLimit = _displayLimit, cellType = _cellType)
    }

    /**
     * Called after the old decorations are removed, so subclasses add theirs to an empty list.
     */
    internal abstract fun initDecorations()
    internal abstract fun provideLayoutManager(): LinearLayoutManager?

    private fun collectStories() {
        collectStoriesJob?.cancel()
        collectStoriesJob = lifecycleScope.launch {
            // launchIn runs inside the launched job, so cancelling collectStoriesJob also stops
            // the flow.
            storyListDataFlow().launchIn(this)
        }
    }

    /**
     * Null or empty categories share the per-instance default id. Otherwise the id combines class,
     * cell type, limit and categories, e.g. ["a","b"] with SQUARE and limit 10 gives
     * "categoriesScope-<class>-SQUARE-10-<hash>-[a, b]". Changing any of these therefore selects a
     * different data source.
     */
    private fun getDataSourceId(categories: Collection<String>? = null): String {
        return if (categories.isNullOrEmpty()) {
            defaultDataSourceId
        } else {
            "categoriesScope" +
                    "-" + this::class.java.simpleName +
                    "-" + cellType +
                    "-" + displayLimit +
                    "-" + categories.hashCode() +
                    "-" + categories
        }
    }

    private fun storyListDataFlow(): Flow<List<StoryListItem>> {
        // With a limit of 3 and 5 emitted items, only the first 3 are submitted; each story is
        // copied with READ or UNREAD taken from isRead. The scroll restore runs after every
        // emission.
        return storytellerDataSource.storyRepository.storyDisplayData.onEach { stories ->
            storyListAdapter.submitStories(
                stories.take(displayLimit).map { item ->
                    item.story.copy(readStatus = if (item.isRead) ReadStatus.READ else ReadStatus.UNREAD)
                }
            )
            restoreScrollState()
        }
    }

    /**
     * Throws if the view is not hosted in an activity, and passes the current theme and style on
     * to the data source.
     */
    private fun onTileClicked(story: Story, v: View) {
        val dataSource = _storytellerDataSource
        val activity = context.getActivity()
            ?: throw IllegalArgumentException("View is not hosted inside activity")
        dataSource.handleStoryClickFrom(
            activity,
            story.id,
            _theme,
            _uiStyle,
            v
        )
    }

    /**
     * The request carries no storyteller id and is bound to this view's scope handle.
     */
    private fun provideDataSource(dataSourceId: String): StorytellerDataSource {
        return storytellerDatasourceManager.obtain(
            StoryDataSourceRequest(
                dataSourceId = dataSourceId,
                storytellerId = null
            )
        , scopeHandle).dataSource()
    }

    override var categories: List<String>?
        get() = _categories
        set(value) {
            updateCategories(value)
        }

    /**
     * Asks the manager to clear the scope before building the new data source for the new
     * categories.
     */
    private fun updateCategories(categories: List<String>?) {
        _categories = categories
        storytellerDatasourceManager.clearScope(scopeHandle)
        refreshDataSourceWithCategories(categories)
    }

    /**
     * Null categories are stored on the data source as an empty list. Collection restarts and the
     * event handlers subscribe again, so both follow the new source.
     */
    private fun refreshDataSourceWithCategories(categories: List<String>?) {
        val dataSource = setupDataSourceWith(categories)
        _storytellerDataSource = dataSource
        dataSource.categories = categories ?: emptyList()
        collectStories()
        subscribeEventFlows()
    }

    /**
     * Cell type is part of the data source id, so changing it switches sources as well as the
     * layout.
     */
    override var cellType: StorytellerListViewCellType
        get() = _cellType
        set(value) {
            _cellType = value
            refreshDataSourceWithCategories(_categories)
            refreshLayout()
            restoreScrollState()
        }

    /**
     * Theme is not part of the data source id, so only the adapter and the layout are refreshed.
     */
    override var theme: UiTheme
        get() = _theme
        set(value) {
            _theme = value
            storyListAdapter.updateTheme(value)
            refreshLayout()
            restoreScrollState()
        }

    /**
     * Negative counts are ignored. A new limit changes the data source id and restarts collection,
     * so the next emission is trimmed to the new count.
     */
    override var displayLimit: Int
        get() = _displayLimit
        set(count) {
            if (count > -1) {
                _displayLimit = count
                refreshDataSourceWithCategories(_categories)
                collectStories()
            }
        }

    /**
     * Rebuilds the data source and layout but does not restore the scroll position.
     */
    override var uiStyle: StorytellerListViewStyle
        get() = _uiStyle
        set(value) {
            _uiStyle = value
            refreshDataSourceWithCategories(_categories)
            refreshLayout()
        }

    private fun setupDataSourceWith(categories: Collection<String>?): StorytellerDataSource {
        val dataSourceId = getDataSourceId(categories)
        dataSourceIds += dataSourceId
        return scopedDataSource(dataSourceId)
    }

    private fun scopedDataSource(dataSourceId: String): StorytellerDataSource {
        return provideDataSource(dataSourceId).also { updateStorytellerDatasource(it) }
    }

    private fun updateStorytellerDatasource(storytellerDataSource: StorytellerDataSource) {
        _storytellerDataSource = storytellerDataSource
    }

    internal open fun provideAdapter(): StoryListAdapter =
        StoryListAdapterImpl(_cellType, _uiStyle, _theme)

    /**
     * Installs a fresh layout manager from the subclass, replaces the decorations, pushes the
     * theme, cell type and style into the adapter and sets it again.
     */
    private fun refreshLayout() {
        layoutManager = provideLayoutManager()
        updateItemDecoration()
        storyListAdapter.updateTheme(_theme)
        storyListAdapter.updateCellType(_cellType)
        storyListAdapter.updateUiStyle(_uiStyle)
        adapter = storyListAdapter
    }

    private fun updateItemDecoration() {
        if (itemDecorationCount > 0) {
            for (i in 0 until itemDecorationCount) {
                removeItemDecoration(getItemDecorationAt(i))
            }
        }
        initDecorations()
    }

    /**
     * Runs during init, on every resume and after each data source refresh, always against the
     * data source current at that moment.
     */
    private fun subscribeEventFlows() {
        storytellerDataSource.subscribe(
            lifecycleScope,
            ListEventHandlers.listEventTrackingHandler(this),
            ListEventHandlers.onStoryEventHandler(this, lifecycleScope),
            ListEventHandlers.onPageCompleteEventHandler(lifecycleScope)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Falls back to MEDIUM when no tile size matches the computed height.
        storyListAdapter.updateTileSize(TileSize.getFor(calculateTileHeight(w, h)) ?: TileSize.MEDIUM)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Init normally sets a layout manager; this only fills it in when none is present.
        if (layoutManager == null) {
            layoutManager = provideLayoutManager()
            updateItemDecoration()
        }
        collectStories()
        storyListAdapter.setOnStoryClickListener { story, itemView -> onTileClicked(story, itemView) }
        storyListAdapter.setOnPreloadStory { story, holder ->

            loggingService.log(
                "Preloading ${story.id.substring(0, kotlin.math.min(6, story.id.length))} " +
                        "isClips=false", "preload"
            )

            // The single-page URI comes from the current data source's repository and is handed to
            // the loading manager with the tile's holder.
            val playCardUri = storytellerDataSource.storyRepository.getSinglePageUri(story)
            loadingManager.preload(story, holder, context, playCardUri)
        }

        storyListAdapter.setOnCancelPreload(loadingManager::cancelPreload)
        addOnScrollListener(onScrollListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Collection and scroll tracking stop here and are started again by onAttachedToWindow.
        collectStoriesJob?.cancel()
        removeOnScrollListener(onScrollListener)
    }

    internal val activeTheme: UiTheme.ResolvedTheme
        get() = _theme.resolve(context, _uiStyle)

    internal fun findViewHolderForStory(storyId: String): PreloadTagHolder? {
        // A negative position means the story is not in the adapter, and the result is null; it is
        // also null when the holder is missing or is not a PreloadTagHolder.
        return findAdapterPositionById(storyId)
            .takeIf { it >= 0 }
            ?.let {
                findViewHolderForAdapterPosition(it)
            } as? PreloadTagHolder
    }

    internal fun getTransitionAnchorView(view: View): View {
        return storyListAdapter.transitionAnchorView(view)
    }

    override val returnViewSync: ReturnViewState?
        get() =
            if (::_storytellerDataSource.isInitialized) storytellerDataSource.returnViewSync else null

    /**
     * Resetting the saved position to (0, 0) makes the restore scroll to the top, unless the data
     * source reports a return in progress.
     */
    override fun reloadData() {
        reloadDataInProgress = true
        storytellerDataSource.reload()
        returnViewSync?.scrollPosition = ScrollPosition(0, 0)
        restoreScrollState()
    }

    override fun isReloading(): Boolean {
        return reloadDataInProgress
    }

    override fun findReturnId(): String? {
        return returnViewSync?.returningStory?.id
    }

    private fun restoreScrollState() {
        // Skipped while returning. The restore runs on Main.immediate, so it runs at once when
        // already on the main thread and is queued otherwise.
        val isReturning = returnViewSync?.isReturning ?: false
        loggingService.log("isReturning: $isReturning, returnViewSync: ${returnViewSync}", "restoreScrollState")
        if (!isReturning) {
            (lifecycleScope.launch(Dispatchers.Main.immediate) {
                (layoutManager as? LinearLayoutManager)?.let {
                    returnViewSync?.let { returnViewSync ->
                        it.restoreScrollPosition(returnViewSync)
                    }
                }
            })
        }
    }

    /**
     * The defaults mean no display limit, AUTO style, SQUARE tiles, the global theme and no
     * categories.
     */
    data class ListConfiguration(
        override val theme: UiTheme? = null,
        override val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
        override val displayLimit: Int = Int.MAX_VALUE,
        override val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,
        val categories: List<String> = emptyList()
    ) :
        StorytellerListView.Configuration(theme, uiStyle, displayLimit, cellType)

    // Multi-touch gestures are consumed without being dispatched
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.pointerCount > 1) {
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Only positions with a bound holder are cleared; off-screen positions give no holder and are
     * skipped.
     */
    internal fun clearSnapshotsForCurrentStories() {
        storyListAdapter.currentStories().forEachIndexed { index, _ ->
            (findViewHolderForAdapterPosition(index) as? PreloadTagHolder)
                ?.snapshotView
                ?.setImageBitmap(null)
        }
    }

    internal fun setChildrenAnchorViewAlpha(alpha: Float = 1f) {
        children.forEach {
            // The alpha is posted, so it is applied on a later main-thread pass rather than during
            // this loop.
            getTransitionAnchorView(it).also { anchorView ->
                anchorView.post {
                    anchorView.alpha = alpha
                }
            }
        }
    }
}
