package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.accessibility.AccessibilityNodeInfo

// ==========================================
// Accessibility Focus Runnable
// ==========================================
/**
 * Lightweight [Runnable] used to programmatically request
 * [AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS] on a card.
 *
 * Usage Cases:
 *
 * mode = 0
 * Requests accessibility focus on consentOnCard.
 *
 * mode = else
 * Requests accessibility focus on consentOffCard.
 *
 * @param mode Determines which card receives accessibility focus.
 */
class TvAccessibilityClickRunnable(
    private val fragment: TvGroupDetailFragment,
    private val mode: Int
) : Runnable {

    /**
     * Both cards must be non-null when this runs, or the force unwrap throws.
     */
    override fun run() {

        when (mode) {

            /**
             * Consent On Card
             */
            0 -> {
                // The card gets accessibility focus, not input focus, so only the screen reader
                // cursor moves.
                fragment.consentOnCard!!.performAccessibilityAction(
                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                    null
                )
            }

            /**
             * Consent Off Card
             */
            else -> {
                fragment.consentOffCard!!.performAccessibilityAction(
                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                    null
                )
            }
        }
    }
}
