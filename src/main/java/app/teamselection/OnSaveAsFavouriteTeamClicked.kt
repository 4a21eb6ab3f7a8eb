/*
 * Event with the id of the team to save as favourite, also marked as a UI event source.
 */
package app.teamselection

import app.refresh.UiEventSource

data class OnSaveAsFavouriteTeamClicked(val teamId: String): MyTeamEvent(), UiEventSource
