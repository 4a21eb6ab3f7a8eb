package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import android.view.accessibility.AccessibilityEvent

// ==========================================
// Delayed Focus & Visibility Runnable
// ==========================================
/**
 * Delayed UI updates of the TV Preference Center.
 *
 * Used to:
 * - Move focus onto the remembered item of the recycler view.
 * - Mark the back button as important for accessibility.
 */
class TvDelayedFocusRunnable(
    private val fragment: ConsentListFragment,
    private val mode: Int
) : Runnable {

    /**
     * Runs once per post; mode is fixed at construction, so each posted instance performs exactly
     * one of the two updates.
     */
    override fun run() {
        when (mode) {

            // Mode 0 touches only the back button; every other value, not just 1, takes the
            // list-focus branch.
            0 -> {
                // Make the back button visible to accessibility services again
                fragment.backButton!!.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }

            else -> {
                // Force focus onto the specific list item holder
                val holder =
                    fragment.groupList!!.layoutManager!!.findViewByPosition(
                        fragment.focusedIndex
                    )

                // The holder is null when the item at focusedIndex has no laid-out view yet, in
                // which case nothing is focused and no event is sent.
                holder?.apply {
                    requestFocus()
                    // Sent after requestFocus so screen readers announce the item that actually
                    // holds focus.
                    sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_FOCUSED
                    )
                }

            }
        }
    }
}
