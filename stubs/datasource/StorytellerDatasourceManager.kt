// datasource.StorytellerDatasourceManager: the stories kit's registry of data sources (inner layer,
// not in the tree), also under the name dataSourceRegistry(). The content provider makes the
// default one; a callback asked for with withDataSource gets the source of its request when one is
// made, else it is logged as unanswered; one registered with register gets the source of its
// request at once when there is one, and is kept under its listener until unregister. A list view obtains its source under its ScopeHandle (obtain) and lets go of
// it with release/clearScope. dismissPlayer asks the open player to close (clips.ClipsControllerManager).
package datasource

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class StorytellerDatasourceManager {
    private val registered = mutableMapOf<Any, Pair<DataSourceRequest, (StorytellerDataSource) -> Unit>>()
    private val sources = mutableMapOf<DataSourceRequest, StorytellerDataSource>()
    private val dismissals = MutableSharedFlow<Pair<Boolean, String?>>(extraBufferCapacity = 1)

    /** The player's close requests: whether to reset, and the collection to show next. */
    val dismissRequests: SharedFlow<Pair<Boolean, String?>> = dismissals

    private val held = mutableMapOf<ScopeHandle, MutableSet<DataSourceRequest>>()

    fun createDataSource(request: DataSourceRequest, scopeHandle: ScopeHandle): StorytellerDataSource {
        held.getOrPut(scopeHandle) { mutableSetOf() } += request
        return sources.getOrPut(request) { StorytellerDataSource(request) }
    }

    /** The data source of a list view's request, held by [scopeHandle] until it is cleared. */
    fun obtain(request: StoryDataSourceRequest, scopeHandle: ScopeHandle): Holder =
        Holder(createDataSource(DataSourceRequest(request.dataSourceId), scopeHandle))

    /** Lets go of the sources [scopeHandle] holds; a source that no handle holds is dropped. */
    fun release(scopeHandle: ScopeHandle) {
        held.remove(scopeHandle)
        val inUse = held.values.flatten().toSet()
        sources.keys.retainAll { it in inUse || it.collection == "DEFAULT_DATA_SOURCE" }
    }

    fun clearScope(scopeHandle: ScopeHandle) = release(scopeHandle)

    /** The data source already made for [request], if any. */
    fun find(request: DataSourceRequest): StorytellerDataSource? = sources[request]

    fun withDataSource(logger: Logger, request: DataSourceRequest, callback: (StorytellerDataSource) -> Unit) {
        val source = sources[request] ?: return logger.log("No data source for ${request.collection}")
        callback(source)
    }

    fun register(listener: Any, request: DataSourceRequest, callback: (StorytellerDataSource) -> Unit) {
        registered[listener] = request to callback
        sources[request]?.let(callback)
    }

    fun unregister(listener: Any) {
        registered.remove(listener)
    }

    suspend fun dismissPlayer(reset: Boolean, newCollectionId: String?) {
        dismissals.emit(reset to newCollectionId)
    }

    val registeredRequests: List<DataSourceRequest> get() = registered.values.map { it.first }
}
