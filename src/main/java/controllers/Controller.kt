/*
 * Backs one clips list. uiState() starts a load on first collection; the load fetches the clips,
 * turns each into a one-page story tile and publishes a Loaded, Updated or Failed state.
 * updateDisplayLimit publishes the loaded tiles again, cut to the new limit. A tap records the
 * tapped story in the scope's return state and yields the event that opens the clip pager.
 */
package controllers

import android.net.Uri
import android.view.View
import bj.StorytellerTheme
import clips.ClipsControllerManager
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.stories.Story
import com.torsano.remote.dtos.ClipDto
import com.torsano.remote.dtos.ReadStatus
import com.torsano.ui.list.StorytellerListView
import datasource.DataSourceRequest
import di.ScopeComponent
import java.io.IOException
import java.lang.ref.WeakReference
import kn.ThumbnailsMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

/**
 * The controller of one clips collection's list (controllers.ControllerManager makes one a
 * collection): it loads the collection's clips from the kit's backend as list tiles, keeps the
 * display limit, and turns a tap on a tile into the clip pager's opening.
 */
class Controller(
    private val request: DataSourceRequest,
    private val clips: ClipsControllerManager.ClipsController,
    private val scope: ScopeComponent,
) {
    /**
     * SupervisorJob stops one failed load from cancelling the scope, and the main dispatcher is
     * where each load's coroutine runs.
     */
    private val work = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val state = MutableStateFlow<UiState>(UiState.Loading)
    private var loaded: List<Story>? = null
    /**
     * Int.MAX_VALUE means no limit until updateDisplayLimit sets one.
     */
    private var displayLimit = Int.MAX_VALUE

    /**
     * Loads only while nothing is loaded and the state is still Loading. After a Failed state, a
     * new collector does not retry; only reload() does.
     */
    fun uiState(): Flow<UiState> = state.onStart { if (loaded == null && state.value == UiState.Loading) load(false) }

    fun reload() = load(true)

    fun updateDisplayLimit(limit: Int) {
        displayLimit = limit
        // With 12 loaded clips and a limit of 5, the first 5 are emitted again as an Updated
        // state. Before the first load, only the limit is stored.
        loaded?.let { state.value = UiState.Updated(UiState.Update(it.take(limit))) }
    }

    fun openTile(storyId: String, tileView: View, theme: StorytellerTheme): Flow<ListEvents.OpenEvent> {
        // Null when the tiles are not loaded yet or the id is not among them.
        scope.returnViewState.get().returnItem = loaded?.firstOrNull { it.id == storyId }
        return flowOf(ListEvents.OpenEvent.ClipPager(request, storyId, tileView))
    }

    /** The pager opens over [listView]: the scope keeps the list to return to. */
    fun onPagerOpening(listView: StorytellerListView) {
        scope.returnViewState.get().view = WeakReference(listView)
    }

    private fun load(update: Boolean) {
        val delegates = scope.clipsDelegateControllerProvider.get()
        delegates.loadStarted()
        work.launch {
            val result = try {
                clips.clips().map { it.toTile() }
            } catch (e: SerializationException) {
                state.value = UiState.Failed(Error.JSONParseError(e))
                // On failure the delegates get the error and a count of 0; on success they get
                // null and the number of tiles shown.
                delegates.loadComplete(Error.JSONParseError(e), 0)
                return@launch
            } catch (e: IOException) {
                state.value = UiState.Failed(Error.NetworkTimeoutError(e))
                delegates.loadComplete(Error.NetworkTimeoutError(e), 0)
                return@launch
            }
            loaded = result
            val shown = result.take(displayLimit)
            // reload() publishes Updated, while the first load publishes Loaded.
            state.value = if (update) UiState.Updated(UiState.Update(shown)) else UiState.Loaded(shown)
            delegates.loadComplete(null, shown.size)
        }
    }

    /**
     * A clip becomes an unread story tile of one page, with no pages loaded, an empty profile
     * picture and its description as the title.
     */
    private fun ClipDto.toTile() = Story(
        id = id,
        title = description.orEmpty(),
        profilePictureUri = Uri.EMPTY,
        readStatus = ReadStatus.UNREAD,
        pageCount = 1,
        thumbnails = ThumbnailsMapper.map(thumbnails),
        pages = emptyList(),
        categories = emptyList(),
        isLive = isLive,
        isClip = true,
    )
}
