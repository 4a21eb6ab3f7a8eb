package app.refresh

import java.util.UUID

data class RefreshState(
    val isForceRefresh: Boolean,
    val isAutoRefreshing: Boolean
) {
    /**
     * Not a constructor property, so equals and hashCode ignore it and two states with the same
     * flags still compare equal.
     */
    private val id: String = UUID.randomUUID().toString()
}
