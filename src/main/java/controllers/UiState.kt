package controllers

import com.torsano.domain.entities.Error
import com.torsano.domain.entities.stories.Story
import ym.StoryListItem

/** What a stories kit clips list shows: its tiles once loaded, after a reload, or the load's error. */
sealed class UiState {
    object Loading : UiState()

    data class Loaded(val stories: List<Story>, val extraItems: List<StoryListItem> = emptyList()) : UiState()

    data class Updated(val update: Update, val extraItems: List<StoryListItem> = emptyList()) : UiState()

    data class Failed(val error: Error) : UiState()

    data class Update(val stories: List<Story>)
}
