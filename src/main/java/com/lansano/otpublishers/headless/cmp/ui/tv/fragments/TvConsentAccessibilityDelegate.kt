/*
 * Gives the vendor consent screen's links and toggles their accessibility behaviour, with mode
 * choosing the role. Modes 2 and 3 describe the host to accessibility services as a checkbox that
 * mirrors the fragment's consentCheckbox or legIntCheckbox. On click, modes 0 and 1 open the
 * vendor's privacy or legIntClaim URL. Other modes flip a checkbox, but only on a TV device.
 * Before toggling, the matching event flag is set on the fragment, because
 * VendorConsentCheckListener sends its UI event only while that flag is true.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import accessibility.TvFocusUtils

class TvConsentAccessibilityDelegate(
    val fragment: TvVendorConsentFragment,
    val mode: Int
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        when (mode) {
            2 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                // The CheckBox class name and the checked state make screen readers announce the
                // host as a checkbox with its current state. That state is read from the fragment
                // each time a node is built.
                info.className = "android.widget.CheckBox"
                info.isChecked = fragment.consentCheckbox.isChecked
            }

            3 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.className = "android.widget.CheckBox"
                info.isChecked = fragment.legIntCheckbox.isChecked
            }

            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return when (mode) {
            0 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // If vendorObject or its "urls" object is missing, the URL argument is null.
                    // If "urls" exists but has no such key, optString gives an empty string
                    // instead.
                    fragment.openLink(
                        fragment.vendorObject?.optJSONObject("urls")
                            ?.optString("privacy"),
                        fragment.preferenceItemData?.linkText
                    )
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            1 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.openLink(
                        fragment.vendorObject?.optJSONObject("urls")
                            ?.optString("legIntClaim"),
                        fragment.preferenceItemData?.legIntLinkText
                    )
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            2 -> {
                // If fragmentContext is null or the device is not a TV, the click goes to the
                // default delegate, so the host's normal click handling applies.
                if (fragment.fragmentContext?.let { TvFocusUtils.isTvDevice(it) } == true && action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // The flag must be set before the toggle, because setting isChecked fires the
                    // check-change listener synchronously.
                    fragment.consentEventEnabled = true
                    fragment.consentCheckbox.isChecked = !fragment.consentCheckbox.isChecked
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            else -> {
                // This branch covers mode 3 and every other value outside 0 to 2, and it always
                // toggles legIntCheckbox.
                if (fragment.fragmentContext?.let { TvFocusUtils.isTvDevice(it) } == true && action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.legIntEventEnabled = true
                    fragment.legIntCheckbox.isChecked = !fragment.legIntCheckbox.isChecked
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
        }
    }
}
