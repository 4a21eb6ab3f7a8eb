/*
 * A screen event for a login click, carrying the Context it came from.
 */
package app.navigation6

import android.content.Context
import app.refresh.UiEventSource

data class LoginClickEvent(val context: Context): ScreenEvent(), UiEventSource {
    override fun toString(): String = "LoginClick(context=$context)"
}
