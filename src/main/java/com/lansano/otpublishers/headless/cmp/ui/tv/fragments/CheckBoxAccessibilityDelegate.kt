/*
 * Makes a host view present itself to accessibility services as a checkbox whose checked state
 * mirrors one of the SdkDetailFragment's boxes, and routes accessibility clicks into that
 * fragment's consent logic. The variant value picks the side: 0 is tied to consentCheckBox and the
 * on side, any other value to offCheckBox and the off side. Node info is rebuilt from the
 * fragment's box each time it is requested, so the reported state follows whatever the click
 * handling last set.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import accessibility.TvFocusUtils

class CheckBoxAccessibilityDelegate(
    private val fragment: SdkDetailFragment,
    private val variant: Int
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        // Both branches report the same role, click action and checkable flag; they differ only in
        // which fragment box supplies the checked state.
        when (variant) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.className = "android.widget.CheckBox"
                info.isChecked = fragment.consentCheckBox.isChecked
            }
            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.className = "android.widget.CheckBox"
                info.isCheckable = true
                info.isChecked = fragment.offCheckBox.isChecked
            }
        }
    }
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        when (variant) {
            0 -> {
                // Clicks are handled here only when TvFocusUtils reports accessibility on and the
                // action is ACTION_CLICK; a null fragment context or any other action falls to the
                // default handling below.
                fragment.context?.let { context ->
                    if (TvFocusUtils.isAccessibilityEnabled(context) && action == AccessibilityNodeInfo.ACTION_CLICK) {
                        // In single-check mode the consent box flips and the new value goes to
                        // updateConsent; otherwise the on side acts only when onCheckBox is
                        // unchecked, checking it and clearing offCheckBox, so a repeated click
                        // changes nothing.
                        if (fragment.singleCheckMode) {
                            val newState = !fragment.consentCheckBox.isChecked
                            fragment.consentCheckBox.isChecked = newState
                            fragment.updateConsent(newState)
                        } else if (!fragment.onCheckBox.isChecked) {
                            fragment.updateConsent(true)
                            fragment.onCheckBox.isChecked = true
                            fragment.offCheckBox.isChecked = false
                        }
                        // Returning true reports the click as handled even when nothing changed,
                        // so the host's default click handling is skipped.
                        return true
                    }
                }
                return super.performAccessibilityAction(host, action, args)
            }

            else -> {
                fragment.context?.let { context ->
                    if (TvFocusUtils.isAccessibilityEnabled(context) && action == AccessibilityNodeInfo.ACTION_CLICK) {
                        // Mirror of the on side: single-check mode flips offCheckBox, otherwise
                        // the off box is set, the on box cleared and updateConsent(false) called,
                        // only when offCheckBox is not already checked.
                        if (fragment.singleCheckMode) {
                            fragment.offCheckBox.isChecked = !fragment.offCheckBox.isChecked
                        } else if (!fragment.offCheckBox.isChecked) {
                            fragment.updateConsent(false)
                            fragment.onCheckBox.isChecked = false
                            fragment.offCheckBox.isChecked = true
                        }
                        return true
                    }
                    return super.performAccessibilityAction(host, action, args)
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }
    }
}
