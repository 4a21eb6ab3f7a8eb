/*
 * Binds a stories widget to the shared StoriesRepositoryImpl streams and turns their updates into
 * view states. bindWidget stores the widget setup and starts at most one collector each for this
 * broadcaster's cache updates and for the stored story indexes. It then compares the repository's
 * StoriesInfo for the key with the current parameters to either show cached stories or stop
 * loading. refreshStories runs awaitReady then fetchStories in a single refresh job, restarting a
 * running one only when those parameters no longer match. onCleared cancels every job.
 */
package app.stories

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.MelneNexDelegate
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout

import app.base.BaseStoriesViewModel
import app.base.BaseStoriesViewModel.ViewState
import app.init.Prefetcher
import app.layers.StoriesInfo
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.RemoteFailure
import app.utils.safeViewModelScopeIO

import com.bumptech.glide.W

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

class StoriesViewModel : BaseStoriesViewModel() {
    private var isLoading = false
    private var playerStyle: BlazeStoryPlayerStyle? = null
    private var prefetchJob: Job? = null
    private var cacheJob: Job? = null
    private var styleJob: Job? = null
    /**
     * The refresh coroutine clears this field itself when it finishes, so refreshStories treats
     * null or inactive as free to start a new fetch.
     */
    var refreshJob: Job? = null

    override fun startObservingStories() {
        // Repeated calls keep a single collector on storiesUpdates.
        if (prefetchJob != null) return
        prefetchJob = safeViewModelScopeIO {
            /**
             * Listen to the story list, then showStories(stories)
             */
            // A failed load stays shown until this broadcaster's stories are stored (cacheUpdates).
            StoriesRepositoryImpl.storiesUpdates.collectLatest {
                if (state.value !is ViewState.Error) showStories(StoriesRepositoryImpl.getStories(broadcasterId()))
            }
        }
    }

    override fun onCleared() {
        listener = null
        // Each job is cancelled and its field reset to null, so a later bindWidget sees null
        // fields and starts fresh collectors.
        cacheJob?.cancel()
        cacheJob = null
        prefetchJob?.cancel()
        prefetchJob = null
        refreshJob?.cancel()
        refreshJob = null
        styleJob?.cancel()
        styleJob = null
    }

    fun bindWidget(
        widgetId: String,
        broadcasterKey: String?,
        widgetLayout: MelneNexLayout,
        playerStyleArg: BlazeStoryPlayerStyle?,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetDelegate: MelneNexDelegate,
        shouldOrder: Boolean,
        storyMap: LinkedHashMap<String, Int>?,
        callback: (() -> Unit)?
    ) {
        // setupWidget runs before the collectors and the checks below, which read widgetId(),
        // broadcasterId() and dataSource().
        setupWidget(
            widgetId,
            broadcasterKey,
            dataSource,
            cachingLevel,
            widgetDelegate,
            shouldOrder,
            storyMap,
            callback,
            widgetLayout
        )
        // Stored even when the early return below is taken.
        playerStyle = playerStyleArg
        /**
         * Listen to cache changes of this broadcaster, then showStories(stories)
         */
        if (cacheJob == null) {
            // The filter calls broadcasterId() on every emission, so a rebind to another key is
            // matched without restarting this job.
            cacheJob = safeViewModelScopeIO {
                StoriesRepositoryImpl.cacheUpdates
                    .filter { it == this@StoriesViewModel.broadcasterId() }
                    .collectLatest {
                        showStories(StoriesRepositoryImpl.getStories(broadcasterId()))
                    }
            }
        }
        if (styleJob == null) {
            /**
             * Follow the story index stored for this broadcaster
             */
            styleJob = safeViewModelScopeIO {
                // When the map has no entry for this broadcaster, storyIndex is set to null.
                StoriesRepositoryImpl.storyIndexes.collectLatest { storyIndexMap ->
                    this@StoriesViewModel.storyIndex.value = storyIndexMap.entries.firstOrNull {
                        it.key == this@StoriesViewModel.broadcasterId()
                    }?.value
                }
            }
        }
        // A failed widgetId() result stops loading and skips the cache decision.
        if (this.widgetId().exceptionOrNull() != null) {
            setLoading(false)
            return
        }
        val state = state.value
        val key = broadcasterId()
        val dataSourceType = this.dataSource()
        val shouldOrderByReadStatus = shouldOrderWidgetByReadStatus
        // Same value as key; it fills the third field of the StoriesInfo built for comparison.
        val currentKey = broadcasterId()
        val cachedInfo = try {
            StoriesRepositoryImpl.storiesInfo[key]
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            null
        }
        // A missing entry, or a lookup that threw and yielded null, never equals the new
        // StoriesInfo and so takes this branch.
        if (cachedInfo != StoriesInfo(
                dataSourceType,
                shouldOrderByReadStatus,
                currentKey
            )
        ) {
            // The cached stories were loaded with other parameters
            setLoading(false)
        } else if (state is ViewState.Loading) {
            // In Loading state, cached stories are shown if any exist; an empty list just ends
            // loading.
            val stories = StoriesRepositoryImpl.getStories(broadcasterId())
            if (stories.isNotEmpty()) {
                showStories(stories)
            } else {
                setLoading(false)
            }
        } else if (state is ViewState.Success) {
            // A Success state re-shows the stories it already holds.
            showStories(state.stories)
        }
    }

    override fun prefetchStories() {
        try {
            // Failures thrown while launching the prefetch go to the global catcher.
            safeViewModelScopeIO {
                val broadcasterId = broadcasterId()
                StoriesRepositoryImpl.prefetchStories(broadcasterId)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    private suspend fun fetchStories() {
        isLoading = false
        when (
            val result = StoriesRepositoryImpl.fetchStories(
                dataSource(),
                broadcasterId(),
                null,
                broadcasterId(),
                shouldOrderWidgetByReadStatus
            )
        ) {
            is BlazeInternalRemoteResponseSuccess -> {
                // This branch does not call showStories; it passes each story, wrapped by W, to
                // Prefetcher.prefetchPlaylists with the widget's caching level.
                @Suppress("UNCHECKED_CAST")
                val stories = result.value as List<StoryModel>
                Prefetcher.prefetchPlaylists(stories.map { W(it) }, cachingLevel())
            }

            is RemoteFailure -> {
                // While this Error state holds, the storiesUpdates collector skips its updates,
                // but cacheUpdates for this broadcaster still call showStories.
                showError(BlazeResult.Error(message = "Failed to load stories"))
            }
        }
    }

    override fun refreshStories() {
        // The local copy makes the null check and isActive read the same job, even if the running
        // coroutine clears the field meanwhile.
        val refreshJob = refreshJob
        if (refreshJob == null || !refreshJob.isActive) {
            this.refreshJob = safeViewModelScopeIO {
                awaitReady()
                fetchStories()
                // Clearing the field at the end lets the next call start a new refresh at once.
                this@StoriesViewModel.refreshJob = null
            }
        } else {
            // Restart the running refresh only when the cached stories were loaded with other parameters
            val key = broadcasterId()
            val dataSourceType = dataSource()
            val shouldOrderByReadStatus = this.shouldOrderWidgetByReadStatus
            val currentKey = broadcasterId()
            val cachedInfo = try {
                StoriesRepositoryImpl.storiesInfo[key]
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
                null
            }
            // With a refresh running, a call where the cached StoriesInfo still equals the current
            // one is ignored; if, say, the read-status ordering changed, the running job is
            // cancelled and a new fetch starts.
            if (cachedInfo != StoriesInfo(dataSourceType, shouldOrderByReadStatus, currentKey)) {
                this.refreshJob?.cancel()
                this.refreshJob = safeViewModelScopeIO {
                    awaitReady()
                    fetchStories()
                    this@StoriesViewModel.refreshJob = null
                }
            }
        }
    }
}
