package app.state3

import app.refresh.UiAction

/**
 * What the web view screen hands to its view model: a changed or requested URL, a URL to load,
 * a reload.
 */
interface BaseState : UiAction
