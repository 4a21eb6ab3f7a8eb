/*
 * A profile click on the game tab that carries its Context; toString prints
 * ProfileClicked(context=…).
 */
package app.navigation6

import android.content.Context
import app.refresh.UiEventSource

data class GameProfileClickEvent(val context: Context): TabEvent(), UiEventSource {
    override fun toString(): String = "ProfileClicked(context=$context)"
}
