package app.follow

import app.refresh.UiAction

/**
 * Events the follow-teams onboarding screen sends to its view model: leave back, or go on.
 */
sealed interface FollowTeamsEvent : UiAction {
    data object Back : FollowTeamsEvent

    data object Next : FollowTeamsEvent
}
