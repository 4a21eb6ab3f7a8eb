package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * The TV vendor details' accessibility: mode 0 the privacy notice button (a click opens its QR
 * code, as the remote's centre key does), mode 1 the consent card (read as a check box; a click
 * toggles the vendor's consent).
 */
class VendorDetailsAccessibilityDelegate(
    private val fragment: VendorDetailsTvFragment,
    private val mode: Int
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        if (mode == 1) {
            info.isCheckable = true
            info.className = "android.widget.CheckBox"
            info.isChecked = fragment.consentCheckbox.isChecked
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) return super.performAccessibilityAction(host, action, args)
        return fragment.onKey(host, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
    }
}
