/*
 * View action and UI event for a drawer menu tap, and ActionStateReducer with a non-zero kind
 * copies its drawerMenu into showMenu.
 */
package app.main

import app.main.ViewAction
import app.refresh.UiEventSource
import app.navigation7.Destination

data class MenuClicked(val drawerMenu: Destination) : ViewAction(), UiEventSource
