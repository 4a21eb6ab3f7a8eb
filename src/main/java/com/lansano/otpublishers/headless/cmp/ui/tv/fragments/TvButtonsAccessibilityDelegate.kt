/*
 * Turns an accessibility click on one of the TV banner's buttons into a call on the banner
 * fragment's actionsListener, and the constructor's mode picks which call that is. Mode 0 calls
 * submitConsent(true), modes 1 to 4 pass 11, 12, 15 and 16 to handleButtonAction, and any other
 * mode passes 13. Any action other than click goes to the default delegate unchanged.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class TvButtonsAccessibilityDelegate(
    val fragment: TvBannerFragment,
    val mode: Int
) : View.AccessibilityDelegate() {
    /**
     * Each branch runs the same test, and only the listener call differs, so adding a button means
     * adding one more mode branch.
     */
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return when (mode) {
            0 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // When actionsListener is null the call is skipped, but true is still
                    // returned. The click counts as handled, so the default delegate never runs
                    // the view's own performClick.
                    fragment.actionsListener?.submitConsent(true)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            1 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.actionsListener?.handleButtonAction(11)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            2 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.actionsListener?.handleButtonAction(12)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            3 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.actionsListener?.handleButtonAction(15)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            4 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.actionsListener?.handleButtonAction(16)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            else -> {
                // Every mode outside 0 to 4, negative values included, ends up here.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.actionsListener?.handleButtonAction(13)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
        }
    }
}
