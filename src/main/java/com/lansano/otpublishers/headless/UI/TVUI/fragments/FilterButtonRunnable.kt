package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.view.View
import android.view.accessibility.AccessibilityEvent

/**
 * Posted on a TV screen's view (a filter button, a detail pane's first card or link) once it is
 * important for accessibility again ([type] names the screen): the view takes the focus and a
 * screen reader is told, as the list rows are.
 */
class FilterButtonRunnable(private val view: View, private val type: Int) : Runnable {
    override fun run() {
        view.requestFocus()
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
