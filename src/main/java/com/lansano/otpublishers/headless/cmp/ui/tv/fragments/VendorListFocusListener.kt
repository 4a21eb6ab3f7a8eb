/*
 * Forwards focus on the TV vendor list screen when a view gains focus, with the target picked by
 * kind; losing focus does nothing. Kind 0 scrolls the list to selectedPosition and focuses that
 * row half a second later. Kinds 1 and 2 set detailOpened and call onDetailsClosed. Any other kind
 * reselects the filter button for currentFilter. It follows the same pattern as
 * SdkListFocusListener but runs the delayed focus step as an inline lambda instead of
 * SdkListPostRunnable.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.TVUI.fragments.FilterButtonRunnable
import android.view.accessibility.AccessibilityEvent

// kind selects which part of the vendor list screen this listener forwards focus for.
class VendorListFocusListener(
    val vendorFragment: VendorListTVFragment,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> if (hasFocus) {
                OTLogger.log(
                    3,
                    "TVVendorList",
                    "Forwarding focus to last RV item, called from details and subgroup list items."
                )
                vendorFragment.run {
                    vendorList.scrollToPosition(selectedPosition)
                    // A 500 ms delay gives the scroll time to settle before focus is moved to the
                    // saved row (none while it is not laid out).
                    vendorList.postDelayed({
                        // selectedPosition is read when the lambda runs, not when it is posted, so
                        // a change within the 500 ms moves the target.
                        vendorList.layoutManager?.findViewByPosition(selectedPosition)?.apply {
                            requestFocus()
                            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                    }, 500L)
                }
            }

            1 -> if (hasFocus) {
                OTLogger.log(3, "TVVendorList", "Forwarding focus to last focused item, called from Button section.")
                vendorFragment.run {
                    // detailOpened is set before onDetailsClosed is called, so that call sees it
                    // as true.
                    detailOpened = true
                    onDetailsClosed()
                }
            }

            2 -> if (hasFocus) {
                OTLogger.log(3, "TVVendorList", "Forwarding focus to last focused item, called from RV item section.")
                vendorFragment.run {
                    detailOpened = true
                    onDetailsClosed()
                }
            }
            else -> if (hasFocus) {
                OTLogger.log(3, "TVVendorList", "Forwarding focus to last focused item in filter section.")

                // A currentFilter other than the four range keys selects no button, and nothing is
                // posted.
                when (vendorFragment.currentFilter) {
                    "A_F" -> vendorFragment.filterButtonAF
                    "G_L" -> vendorFragment.filterButtonGL
                    "M_R" -> vendorFragment.filterButtonMR
                    "S_Z" -> vendorFragment.filterButtonSZ
                    else -> null
                }?.apply {
                    // The button is made important for accessibility again before the
                    // delayed runnable acts on it.
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    postDelayed(
                        FilterButtonRunnable(this, 3),
                        300L
                    )
                }
            }
        }
    }
}
