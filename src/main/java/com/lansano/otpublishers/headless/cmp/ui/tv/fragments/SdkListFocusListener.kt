/*
 * Forwards focus on the TV SDK list screen to a saved target when a view gains focus, with the
 * behaviour picked by kind; losing focus does nothing for any kind. Kind 0 scrolls the list to
 * pendingState and posts SdkListPostRunnable kind 1, which focuses that row 500 ms later. Kinds 1
 * and 2 hand focus back to the detail fragment. Any other kind reselects the filter button for the
 * current letter range.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.TVUI.fragments.FilterButtonRunnable

// kind selects which part of the SDK list screen this listener forwards focus for.
class SdkListFocusListener(
    val sdkFragment: TvSdkListFragment,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> if (hasFocus) {
                OTLogger.log(
                    3,
                    "TV_PC_CONTENT",
                    "Forwarding focus to last RV item, called from details and subgroup list items."
                )
                sdkFragment.apply {
                    // Scrolling first lets the row at pendingState be laid out, so the delayed
                    // runnable can find its view by position.
                    sdkList.scrollToPosition(pendingState)
                    sdkList.postDelayed(
                        SdkListPostRunnable(this, 1), 500L
                    )
                }
            }
            1 -> if (hasFocus) {
                OTLogger.log(3, "TV_PC_CONTENT", "Forwarding focus to last focused item, called from Button section.")
                sdkFragment.apply {
                    isDetailShown = true
                    // When detailFragment is null, only the flag is set.
                    detailFragment?.restoreLastFocus()
                }
            }
            2 -> if (hasFocus) {
                OTLogger.log(3, "TV_PC_CONTENT", "Forwarding focus to last focused item, called from RV item section.")
                sdkFragment.apply {
                    isDetailShown = true
                    detailFragment?.restoreLastFocus()
                }
            }
            else -> if (hasFocus) {
                OTLogger.log(3, "TV_PC_CONTENT", "Forwarding focus to last focused item in filter section.")

                // A selectedAlphabet other than the four range keys gives null, and then nothing
                // is posted.
                when (sdkFragment.selectedAlphabet) {
                    "A_F" -> sdkFragment.filterAlphabetAF
                    "G_L" -> sdkFragment.filterAlphabetGL
                    "M_R" -> sdkFragment.filterAlphabetMR
                    "S_Z" -> sdkFragment.filterAlphabetSZ
                    else -> null
                }?.apply {
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    postDelayed(
                        FilterButtonRunnable(this, 2),
                        300L
                    )
                }
            }
        }
    }
}
