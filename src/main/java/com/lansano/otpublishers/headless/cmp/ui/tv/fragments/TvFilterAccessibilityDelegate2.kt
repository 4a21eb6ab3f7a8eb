/*
 * Handles accessibility actions on the TV vendor filter dialog's buttons, with mode choosing the
 * button. Mode 0 applies the current selection through filterCallback and closes the dialog. Mode
 * 1 clears the selection in both the adapter and the fragment, then calls applyFilterFocus with
 * the cleared-filters label. Any other mode just closes the dialog. Only mode 2 adds an explicit
 * click action to its node.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import accessibility.TvFocusUtils

internal class TvFilterAccessibilityDelegate2(
    val fragment: TvVendorListFilterFragment,
    val mode: Int
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        when (mode) {
            2 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return when (mode) {
            0 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // With selectedFilters null the callback is skipped, but the dialog still
                    // closes.
                    fragment.selectedFilters?.let {
                        fragment.filterCallback?.onPurposesUpdated(it)
                    }
                    fragment.dismiss()
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            1 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // The adapter gets a new empty map, and notifyDataSetChanged redraws every row
                    // as unselected.
                    fragment.filterAdapter?.selectedPurposes = HashMap(HashMap())
                    fragment.filterAdapter?.notifyDataSetChanged()
                    // Resetting to an empty map instead of null means a later apply in mode 0
                    // still calls onPurposesUpdated, now with no filters.
                    fragment.selectedFilters = HashMap()
                    // applyFilterFocus runs only when an activity is attached and the companion's
                    // filterProperty and its filtersClearedText are both non-null. Otherwise the
                    // clear still succeeds without it.
                    fragment.getActivity()?.let {
                        TvVendorListFilterFragment.filterProperty?.filtersClearedText?.let { label ->
                            TvFocusUtils.applyFilterFocus(
                                it,
                                label
                            )
                        }
                    }
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            else -> {
                // Mode 2 and every other value end up here. The dialog closes without reporting
                // the selection.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.dismiss()
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
        }
    }
}
