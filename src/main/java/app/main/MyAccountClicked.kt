/*
 * View action and UI event for a tap on the account entry, carrying the Android Context it was
 * raised with.
 */
package app.main

import android.content.Context
import app.main.ViewAction
import app.refresh.UiEventSource

data class MyAccountClicked(val context: Context) : ViewAction(), UiEventSource
