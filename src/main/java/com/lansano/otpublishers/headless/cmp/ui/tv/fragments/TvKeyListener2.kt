/*
 * One dialog key listener shared by three consent fragments. The mode says which concrete fragment
 * the target is and which key closes it. Modes 0 and 1 dismiss on release of the back key. Any
 * other mode dismisses when SdkUtils.mapKeyEvent gives DPAD_CENTER. Returning false lets every
 * other key continue to the dialog's default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import bottomsheet.BaseConsentFragment
import app.jalrinia.SdkUtils

class TvKeyListener2(
    val target: BaseConsentFragment,
    val mode: Int
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (mode) {
            0 -> {
                // Each branch casts target to a concrete type, so a mode paired with the wrong
                // fragment type throws ClassCastException on the first key.
                val fragment = target as TvVendorListFilterFragment
                // This branch reads the key code from the event and the next branch reads the
                // keyCode parameter. Both act only on ACTION_UP, so one press dismisses once.
                if (event?.keyCode == KeyEvent.KEYCODE_BACK &&
                    event.action == KeyEvent.ACTION_UP
                ) {
                    fragment.dismiss()
                    true
                } else {
                    false
                }
            }

            1 -> {
                val fragment = target as IabIllustrationDetailsFragment
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                    event?.action == KeyEvent.ACTION_UP
                ) {
                    fragment.dismiss()
                    true
                } else {
                    false
                }
            }

            else -> {
                val fragment = target as VendorListTVFragment
                // Any key that mapKeyEvent turns into DPAD_CENTER closes the list.
                if (event != null && SdkUtils.mapKeyEvent(keyCode, event) == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // The back button is removed from accessibility before the dismiss.
                    fragment.backButton.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    fragment.dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }
}
