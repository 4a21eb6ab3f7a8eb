/*
 * View action and UI event for choosing a team, which it names by its string id.
 */
package app.main

import app.main.ViewAction
import app.refresh.UiEventSource

data class TeamSelected(val id: String) : ViewAction(), UiEventSource
