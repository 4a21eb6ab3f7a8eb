package app.base

import androidx.lifecycle.ViewModel
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.MelneNexDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The base of a stories widget's view model: the widget's setup (its id, the broadcaster key its
 * stories are kept under, data source, caching level, delegate and ordering), its view state and
 * the story it starts at. The subclass observes, prefetches and refreshes the stories.
 */
abstract class BaseStoriesViewModel : ViewModel() {

    sealed class ViewState {
        object Loading : ViewState()
        data class Success(val stories: List<StoryModel>) : ViewState()
        data class Error(val error: BlazeResult.Error) : ViewState()
    }

    protected val mutableState = MutableStateFlow<ViewState>(ViewState.Loading)
    val state: StateFlow<ViewState> = mutableState

    /** The index of the story the widget starts at, when one is stored for its broadcaster. */
    val storyIndex = MutableStateFlow<Int?>(null)

    /** Told each time the widget's stories are shown. */
    var listener: (() -> Unit)? = null

    var shouldOrderWidgetByReadStatus = false
        protected set

    private var widgetIdValue: String? = null
    private var broadcasterKey: String? = null
    private var dataSourceType: BlazeDataSourceType? = null
    private var cachingLevelValue: BlazeCachingLevel = BlazeCachingLevel()
    private var widgetDelegate: MelneNexDelegate? = null
    var widgetLayout: MelneNexLayout? = null
        private set
    private val ready = CompletableDeferred<Unit>()

    abstract fun startObservingStories()
    abstract fun prefetchStories()
    abstract fun refreshStories()

    /** The widget's id; a failure until the widget was set up. */
    fun widgetId(): Result<String> =
        widgetIdValue?.let { Result.success(it) } ?: Result.failure(IllegalStateException("the widget is not set up"))

    /** The key the widget's stories are kept under: the broadcaster key, else the widget's id. */
    fun broadcasterId(): String = broadcasterKey ?: widgetIdValue.orEmpty()

    fun dataSource(): BlazeDataSourceType =
        dataSourceType ?: throw IllegalStateException("the widget is not set up")

    fun cachingLevel(): BlazeCachingLevel = cachingLevelValue

    /** Waits until the widget was set up. */
    suspend fun awaitReady() = ready.await()

    fun setupWidget(
        widgetId: String,
        broadcasterKey: String?,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetDelegate: MelneNexDelegate,
        shouldOrder: Boolean,
        storyMap: LinkedHashMap<String, Int>?,
        callback: (() -> Unit)?,
        widgetLayout: MelneNexLayout,
    ) {
        this.widgetIdValue = widgetId
        this.broadcasterKey = broadcasterKey
        this.dataSourceType = dataSource
        this.cachingLevelValue = cachingLevel
        this.widgetDelegate = widgetDelegate
        this.shouldOrderWidgetByReadStatus = shouldOrder
        this.listener = callback
        this.widgetLayout = widgetLayout
        ready.complete(Unit)
        startObservingStories()
    }

    /** Enters the loading state (the delegate is told the load started), or leaves it with no stories. */
    fun setLoading(loading: Boolean) {
        if (loading) {
            mutableState.value = ViewState.Loading
            widgetDelegate?.onDataLoadStarted(BlazePlayerType.STORIES, widgetIdValue)
        } else if (mutableState.value is ViewState.Loading) {
            showStories(emptyList())
        }
    }

    /** Shows [stories]; the delegate is told how many were loaded. */
    fun showStories(stories: List<StoryModel>) {
        mutableState.value = ViewState.Success(stories)
        widgetDelegate?.onDataLoadComplete(BlazePlayerType.STORIES, widgetIdValue, stories.size, BlazeResult.Success(Unit))
        listener?.invoke()
    }

    /** Shows the failed load; the delegate is told its [error]. */
    fun showError(error: BlazeResult.Error) {
        mutableState.value = ViewState.Error(error)
        widgetDelegate?.onDataLoadComplete(BlazePlayerType.STORIES, widgetIdValue, 0, error)
    }
}
