// datasource.StorytellerDatasourceManager: the stories kit's registry of data sources (inner layer,
// not in the tree), also under the name dataSourceRegistry(). A plain stand-in: the kit's data
// sources are made by its content provider, which is not in the build, so none is held; a callback
// asked for with withDataSource is logged as unanswered, and one registered with register is kept
// under its listener until unregister.
package datasource

class StorytellerDatasourceManager {
    private val registered = mutableMapOf<Any, Pair<DataSourceRequest, (StorytellerDataSource) -> Unit>>()

    fun withDataSource(logger: Logger, request: DataSourceRequest, callback: (StorytellerDataSource) -> Unit) {
        logger.log("No data source for ${request.collection}")
    }

    fun register(listener: Any, request: DataSourceRequest, callback: (StorytellerDataSource) -> Unit) {
        registered[listener] = request to callback
    }

    fun unregister(listener: Any) {
        registered.remove(listener)
    }

    val registeredRequests: List<DataSourceRequest> get() = registered.values.map { it.first }
}
