package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

// ==========================================
// Focus Forwarding Listener
// ==========================================
/**
 * Forwards focus across sections of the Preference Center.
 *
 * This listener is attached to UI containers and sends focus
 * back to the remembered list item when they gain it.
 *
 * Supported traversal modes:
 *
 * mode = 0
 * Used for:
 * - Details list items
 * - SubGroup list items
 *
 * Forwards focus back to:
 * - Last remembered list item
 * - Triggers a delayed accessibility refocus
 *
 * mode = 1
 * Used for:
 * - Buttons section
 *
 * Restores focus to:
 * - fragment.focusedIndex
 *
 * mode = else
 * Used for:
 * - RV item section
 *
 * Restores focus to:
 * - fragment.focusedIndex
 */
class TvFocusForwardListener(
    private val fragment: ConsentListFragment,
    private val mode: Int
) : View.OnFocusChangeListener {

    /**
     * Losing focus is ignored in every mode; only gaining focus forwards it.
     */
    override fun onFocusChange(
        v: View,
        hasFocus: Boolean
    ) {

        // Mode 0 serves details and subgroup items, 1 the button section, and any other value the
        // list item section.
        when (mode) {

            /**
             * Details / SubGroups items
             *
             * Intent:
             * Forward focus back into the remembered list item.
             */
            0 -> {
                if (hasFocus) {
                    OTLogger.log(
                        3,
                        "TVPreferenceCenter",
                        "Forwarding focus to last RV item, called from details and subgroup list items."
                    )

                    // Bring the remembered item into the list first
                    fragment.groupList!!.scrollToPosition(fragment.focusedIndex)

                    // Register delayed refocus operation
                    fragment.groupList!!.postDelayed(
                        TvDelayedFocusRunnable(
                            fragment = fragment,
                            mode = 1
                        ),
                        500
                    )
                }
            }

            /**
             * Buttons section
             *
             * Intent:
             * Restore focus to remembered list item.
             */
            1 -> {
                if (hasFocus) {
                    OTLogger.log(
                        3,
                        "TVPreferenceCenter",
                        "Forwarding focus to last focused item, called from Button section."
                    )
                    // Modes 1 and else act the same and differ only in the log message.
                    fragment.setFocusedListItem(
                        fragment.focusedIndex
                    )
                }
            }

            /**
             * RV item section
             *
             * Intent:
             * Restore focus to remembered list item.
             */
            else -> {
                if (hasFocus) {
                    OTLogger.log(
                        3,
                        "TVPreferenceCenter",
                        "Forwarding focus to last focused item, called from RV item section."
                    )
                    fragment.setFocusedListItem(
                        fragment.focusedIndex
                    )
                }
            }
        }
    }
}
