package stepathlonkit

import app.refresh.UiState

/**
 * The Stepathlon screen's state: whether a file request is open, and whether the page is loading.
 * [extra] starts empty and no caller sets it.
 */
data class StepathlonState(
    val isFileRequestOpen: Boolean,
    val extra: Any?,
    val isLoading: Boolean,
) : UiState
