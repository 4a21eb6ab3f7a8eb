package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import accessibility.TvFocusUtils

// ==========================================
// Tile Accessibility Delegate
// ==========================================
/**
 * Reusable AccessibilityDelegate used across tiles of the TV Preference Center.
 *
 * Used for:
 * - Consent tile
 * - Details dashboard
 * - Vendor List dashboard
 * - SDK List dashboard
 *
 * Mode behavior:
 *
 * mode = 0 -> Consent tile behavior
 * - Exposes checkbox semantics
 * - Enables ACTION_CLICK accessibility action
 * - Reports checked state from consentCheckbox when accessibility is enabled
 *
 * mode = 1 -> Details dashboard
 * mode = 2 -> Vendor List dashboard
 * mode = else -> SDK List dashboard
 *
 * Dashboard modes:
 * - Map the accessibility click action to dashboard navigation
 *
 * @param mode Determines which behavior/action set to apply.
 */
class TvTilesAccessibilityDelegate(
    private val fragment: TvGroupDetailFragment,
    private val mode: Int
) : View.AccessibilityDelegate() {

    /**
     * Only mode 0 changes the node; all dashboard modes keep the default node info and change only
     * the click handling.
     */
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {

        when (mode) {

            /**
             * Consent tile accessibility behavior
             *
             * Exposes:
             * - Clickable action
             * - Checkable state
             * - CheckBox semantics
             */
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // ACTION_CLICK is added so accessibility services offer a click, which
                // performAccessibilityAction turns into a consent toggle.
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.className = "android.widget.CheckBox"

                // The checked state is read from consentCheckbox only while accessibility is
                // enabled; otherwise the node keeps the default checked value.
                if (TvFocusUtils.isAccessibilityEnabled(fragment.appContext!!)) {
                    info.isChecked =
                        fragment.consentCheckBox!!.isChecked
                }
            }

            /**
             * Dashboard accessibility behavior
             */
            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        }
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {

        // Each branch returns true only for ACTION_CLICK it handled and delegates every other
        // action to the superclass.
        return when (mode) {

            /**
             * Consent tile accessibility click action
             */
            0 -> {

                // With accessibility off, a click on the consent tile falls through to the default
                // handling instead of toggling.
                if (
                    TvFocusUtils.isAccessibilityEnabled(fragment.appContext!!) &&
                    action == AccessibilityNodeInfo.ACTION_CLICK
                ) {
                    fragment.toggleConsentOnKey()
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            /**
             * Details dashboard click action
             */
            1 -> {

                // Dashboard clicks do not depend on the accessibility check; mode 1 opens details,
                // 2 the vendor list, and any other value the SDK list.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.showDetailsDialog()
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            /**
             * Vendor List dashboard click action
             */
            2 -> {

                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.showVendorListDialog()
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            /**
             * SDK List dashboard click action
             */
            else -> {

                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.showSdkListDialog()
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
        }
    }
}
