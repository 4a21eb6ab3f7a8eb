package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.jalrinia.SdkUtils

/**
 * Mode selects the control: 0, 1, 2 and 10 are alphabet filters, 3 the vendor filter, 4 to 6 the
 * bulk buttons, 7 and 8 dismissals, 9 the IAB toggle, and any other value the back button.
 */
class TvFilterAccessibilityDelegate(
    private val fragment: VendorListTVFragment,
    private val mode: Int
) : View.AccessibilityDelegate() {

    /**
     * Adds click accessibility actions to the Close and Back buttons.
     */
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        // Only modes 8 (Close) and 11 add ACTION_CLICK explicitly; the other modes keep the
        // default node actions.
        when (mode) {

            /**
             * Close button contains ACTION_CLICK accessibility action.
             */
            8 -> super.onInitializeAccessibilityNodeInfo(host, info).also {
                // The action is added after the base node is filled in, so the default setup does
                // not drop it.
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            /**
             * Back button contains ACTION_CLICK accessibility action.
             */
            11 -> super.onInitializeAccessibilityNodeInfo(host, info).also {
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

    /**
     * Handles accessibility click actions for VendorListTVFragment accessibility delegates.
     */
    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        // Every mode handles only ACTION_CLICK and passes any other action to the superclass.
        return when (mode) {

            /**
             * Handles accessibility click action for G-L filter section.
             */
            0 -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                // Each filter call passes its range key together with the matching filter view.
                fragment.onFilterToggled("G_L", fragment.filterButtonGL)
                true
            } else super.performAccessibilityAction(host, action, args)

            /**
             * Handles accessibility click action for M-R filter section.
             */
            1 -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                fragment.onFilterToggled("M_R", fragment.filterButtonMR)
                true
            } else super.performAccessibilityAction(host, action, args)

            /**
             * Handles accessibility click action for S-Z filter section.
             */
            2 -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                fragment.onFilterToggled("S_Z", fragment.filterButtonSZ)
                true
            } else super.performAccessibilityAction(host, action, args)

            /**
             * Handles accessibility click action for showing vendor filter.
             */
            3 -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                fragment.showVendorFilter()
                true
            } else super.performAccessibilityAction(host, action, args)

            /**
             * Handles accessibility click action for Allow All button.
             */
            4 -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                // Modes 4 to 6 share dispatchAction and differ only in code (31, 32, 33) and
                // label.
                fragment.dispatchAction(
                    31,
                    "VendorList - Allow All"
                )
                true
            } else super.performAccessibilityAction(host, action, args)

            /**
             * Handles accessibility click action for Reject All button.
             */
            5 -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                fragment.dispatchAction(
                    32,
                    "VendorList - Reject All"
                )
                true
            } else super.performAccessibilityAction(host, action, args)

            /**
             * Handles accessibility click action for Confirm button.
             */
            6 -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                fragment.dispatchAction(33, "VendorList - Confirm")
                true
            } else super.performAccessibilityAction(host, action, args)

            /**
             * Handles accessibility click action for Continue Without Accepting button.
             */
            7 -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                fragment.run {
                    // Unlike the Preference Center path, activity is passed without a null check.
                    SdkUtils.onBannerDismiss(
                        activity,
                        sdk!!,
                        eventListener,
                        "VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING",
                        vendorDataUtils!!
                    )
                }
                true
            } else super.performAccessibilityAction(host, action, args)

            /**
             * Handles accessibility click action for Close button.
             */
            8 -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                fragment.run {
                    SdkUtils.onBannerDismiss(
                        activity,
                        sdk!!,
                        eventListener,
                        "VENDOR_LIST_CLOSE",
                        vendorDataUtils!!
                    )
                }
                true
            } else super.performAccessibilityAction(host, action, args)

            /**
             * Handles accessibility click action for IAB vendors toggle button.
             */
            9 -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                fragment.toggleVendorMode()
                true
            } else super.performAccessibilityAction(host, action, args)

            /**
             * Handles accessibility click action for A-F filter section.
             */
            10 -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                // A-F is handled in mode 10, out of alphabetical order with the other ranges.
                fragment.onFilterToggled("A_F", fragment.filterButtonAF)
                true
            } else super.performAccessibilityAction(host, action, args)

            /**
             * Handles accessibility click action for back button.
             */
            else -> if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                // The back button is hidden from accessibility before the list closes, so the
                // screen reader does not land on it.
                fragment.backButton.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                fragment.dismiss()
                true
            } else super.performAccessibilityAction(host, action, args)
        }
    }
}
