package flow

import auth.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One of the token store's values as a flow: mode 1 the access token, mode 2 the id token (empty
 * while none is stored).
 */
class ForwardingFlowCollector(private val upstream: Flow<UserPreferences>, private val mode: Int) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            collector.emit((if (mode == 1) value.token else value.idToken) ?: "")
        }
    }
}
