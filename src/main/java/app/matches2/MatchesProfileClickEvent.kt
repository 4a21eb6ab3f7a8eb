/*
 * A profile click on the matches screen that carries its Context; toString prints
 * ProfileClicked(context=…).
 */
package app.matches2

import android.content.Context
import app.refresh.UiEventSource

data class MatchesProfileClickEvent(val context: Context): MatchesEvent(), UiEventSource {
    override fun toString(): String = "ProfileClicked(context=$context)"
}
