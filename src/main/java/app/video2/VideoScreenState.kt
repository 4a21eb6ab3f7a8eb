package app.video2

import app.fieldref.VideoUiEntity
import app.refresh.UiState
import app.result2.ResultState

/**
 * The video screen's state: the video shown (null until one is loaded), whether a load is running,
 * the failure to show (null when there is none) and whether the empty view is shown.
 */
data class VideoScreenState @JvmOverloads constructor(
    val video: VideoUiEntity? = null,
    val isLoading: Boolean = false,
    val error: ResultState? = null,
    val showEmpty: Boolean = false,
) : UiState
