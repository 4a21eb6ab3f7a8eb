/*
 * Sends a spoken announcement of a fixed text to accessibility services when run; being a
 * Runnable, it can be posted and run later. Every mode builds a TYPE_ANNOUNCEMENT event that
 * carries the text and hands it to the accessibility manager.
 */
package com.lansano.otpublishers.headless.accessibility

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

// Announces the text through the accessibility manager; mode picks how the event is built.
class AccessibilityTextAnnouncer(
    val text: String,
    val manager: AccessibilityManager,
    val mode: Int
) : Runnable {

    override fun run() = when (mode) {
        0 -> {
            // Mode 0 obtains a blank event, sets its type afterwards, and adds the text without a
            // content description.
            val event: AccessibilityEvent = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add(text)
            manager.sendAccessibilityEvent(event)
        }

        1 -> {
            // Any mode other than 0 obtains the event with its type already set and also copies
            // the text into the content description.
            val event: AccessibilityEvent =
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            event.text.add(text)
            event.contentDescription = text
            manager.sendAccessibilityEvent(event)
        }

        else -> {
            val event: AccessibilityEvent =
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            event.text.add(text)
            event.contentDescription = text
            manager.sendAccessibilityEvent(event)
        }
    }
}
