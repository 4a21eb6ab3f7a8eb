/*
 * Runs a delayed step for the SDK list screen, picked by kind: kind 0 marks the back control as
 * important for accessibility again, and any other kind moves focus to the list row at
 * pendingState.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import android.view.accessibility.AccessibilityEvent

// kind selects which delayed action on the SDK list screen is run.
class SdkListPostRunnable(
    val sdkFragment: TvSdkListFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                sdkFragment.sdkListBack.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            else -> {
                // If there is no layout manager or that row is not laid out, nothing is focused
                // and no event is sent.
                sdkFragment.sdkList
                    .layoutManager
                    ?.findViewByPosition(sdkFragment.pendingState)
                    ?.apply {
                        requestFocus()
                        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
            }
        }
    }
}
