/*
 * Immutable UI state carrying only a url string.
 */
package melvario

import app.refresh.UiState

data class MelvaRioState(
    val url: String,
) : UiState
