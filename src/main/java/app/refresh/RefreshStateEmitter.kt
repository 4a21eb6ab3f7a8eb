/*
 * Builds a new RefreshState from the stored flags and emits it to viewModel.refreshState.
 */
package app.refresh

class RefreshStateEmitter(private val viewModel: RefreshViewModel<*, *>, private val isForceRefresh: Boolean, private val isAutoRefreshing: Boolean) {
    suspend fun emit() {
        viewModel.refreshState.emit(RefreshState(isForceRefresh, isAutoRefreshing))
    }
}
