package app.widgets

/** The close button's click: kind 0 sends OnDismissed to the screen's dispatcher (app.common.ClickEventInvoker). */
typealias IconClickAction = app.common.ClickEventInvoker
