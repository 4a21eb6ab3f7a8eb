/*
 * A screen event for a register click, carrying the Context it came from.
 */
package app.navigation6

import android.content.Context
import app.refresh.UiEventSource

data class RegisterClickEvent(val context: Context): ScreenEvent(), UiEventSource {
    override fun toString(): String = "RegisterClick(context=$context)"
}
