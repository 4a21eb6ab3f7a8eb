/*
 * View action and UI event for a logout tap, carrying the Android Context it was raised with.
 */
package app.main

import android.content.Context
import app.main.ViewAction
import app.refresh.UiEventSource

data class LogoutClicked(val context: Context) : ViewAction(), UiEventSource
