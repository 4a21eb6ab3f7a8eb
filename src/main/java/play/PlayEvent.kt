package play

import android.content.Context
import app.navigation7.ItemMarker

/** What the Play tab sends its view model. */
sealed interface PlayEvent : ItemMarker {
    /** A game is opened: a signed-in user goes on, a guest signs in first. */
    data class TabEvent(val context: Context) : PlayEvent

    /** The tab is selected again: its widgets reload. */
    data object TabSelectEvent : PlayEvent

    data object BackClick : PlayEvent
}
