/*
 * Provides an accessibility delegate that keeps the view's default node setup and adds a click
 * action carrying a custom label, so assistive services announce that label for clicks.
 */
package com.lansano.otpublishers.headless.UI.extensions

import accessibility.AccessibilityDelegateBase
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class ClickActionDelegate(
    val label: String,
    val kind: Int
) : AccessibilityDelegateBase() {

    // Adds the click action (id 16) with a custom label to the node info
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        when (kind) {
            0 -> {
                // The default delegate fills the node first, so the added action only attaches the
                // label while the view's standard state stays intact.
                defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.info)
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        16,
                        label
                    )
                )
            }
            else -> {
                defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.info)
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        16,
                        label
                    )
                )
            }
       }
    }
}
