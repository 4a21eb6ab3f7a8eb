package app.webview

/**
 * How far the web view's page has loaded: [LoadingState] with its progress, then [LoadedState].
 */
sealed class UiState

/** The page is loading; [progress] runs from 0 to 1. */
data class LoadingState(val progress: Float) : UiState()

/** The page has finished loading. */
data object LoadedState : UiState()
