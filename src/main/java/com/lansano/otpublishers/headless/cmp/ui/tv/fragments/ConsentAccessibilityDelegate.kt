/*
 * Supplies TalkBack behaviour for two views of a VendorDetailsTvFragment, chosen by mode. With
 * mode 1 the host is announced as a checkable CheckBox that mirrors the owner's consent checkbox,
 * and a click flips that checkbox after raising consentFocusPending on the owner. With mode 0 a
 * click builds a VendorQrCodeFragment from the owner's vendor JSON and details and shows it in the
 * owner's child fragment manager.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PreferenceItemData

/**
 * Accessibility Delegate for TalkBack support.
 * @param mode 0 for the QR code button, otherwise the consent checkbox
 */
class ConsentAccessibilityDelegate(
    private val owner: VendorDetailsTvFragment,
    private val mode: Int
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        // Only mode 1 gets the checkbox role; any other mode, including values other than 0, keeps
        // the default node info.
        when (mode) {
            // CheckBox: Sets state and role
            1 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.className = "android.widget.CheckBox"
                // Read each time the node is built, so TalkBack reports the checkbox's live state.
                info.isChecked = owner.consentCheckbox.isChecked
            }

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
        return when (mode) {
            // QR Button: opens the QR code dialog
            0 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Both values may be null when the owner has no vendor JSON or details; they
                    // are passed on unchanged.
                    val policyUrl = owner.vendorJson?.optString("policyUrl")
                    val vendorDetails: PreferenceItemData? = owner.vendorDetails
                    val vendorName = vendorDetails?.vendorName

                    val qrFragment = VendorQrCodeFragment()
                    val bundle = Bundle()
                    bundle.putString("OTTVQrCode", "QRCode")
                    qrFragment.arguments = bundle
                    qrFragment.qrCodeValue = policyUrl
                    qrFragment.vendorName = vendorName
                    // Set on the class, not the instance, before the dialog is shown.
                    VendorQrCodeFragment.uiProperties = VendorDetailsTvFragment.uiProperties
                    qrFragment.show(owner.childFragmentManager, "QRCode")
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            // CheckBox: toggles the consent state
            else -> {
                // Any mode other than 0 lands here, even though only mode 1 was announced as a
                // checkbox.
                var result = false
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Raised before the checked state changes.
                    owner.consentFocusPending = true
                    owner.consentCheckbox.isChecked = !owner.consentCheckbox.isChecked
                    result = true
                } else {
                    result = super.performAccessibilityAction(host, action, args)
                }
                result
            }
        }
    }
}
