package app.refresh

import java.util.UUID

data class RefreshState(
    val isForceRefresh: Boolean,
    val isAutoRefreshing: Boolean,
    /** Tells each refresh signal apart, so that one with the same flags as the last still runs. */
    private val id: String = UUID.randomUUID().toString(),
)
