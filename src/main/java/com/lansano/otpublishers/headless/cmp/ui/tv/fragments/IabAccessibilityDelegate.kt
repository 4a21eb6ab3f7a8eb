/*
 * Gives a TV IAB details screen screen-reader behaviour chosen by an integer type, so an
 * accessibility click does what a key press or toggle would. Every type takes ACTION_CLICK in
 * performAccessibilityAction and returns true, and every other action goes to the default
 * handling. Types 0 and 1 forward key codes to the fragment's navigation listener, 2 and 3 change
 * consent toggles, 4 opens an illustration details sheet, 5 accepts and any other value rejects.
 * The fragment's listener and toggles are dereferenced with !!, so they must be set before a click
 * arrives.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

/**
 * Accessibility delegate whose click handling depends on [type].
 */
class IabAccessibilityDelegate(
    private val fragment: TvIabDetailsFragment,
    private val type: Int
) : View.AccessibilityDelegate() {

    /**
     * Only types 2 and 3 add ACTION_CLICK, and they do so after the default setup so that the
     * default node info is kept.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        when (type) {
            2, 3 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(ACTION_CLICK)
            }
            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

    /**
     * Returning true tells the framework that the click was handled here and needs no default
     * processing.
     */
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return when (type) {
            0 -> {
                when (action) {
                    ACTION_CLICK -> {
                        // Key code 17 is handed over as if that key had been pressed; type 1 hands
                        // over 18.
                        fragment.navigationListener!!.handleDpadKey(17)
                        true
                    }
                    else -> super.performAccessibilityAction(host, action, args)
                }
            }

            1 -> {
                when (action) {
                    ACTION_CLICK -> {
                        fragment.navigationListener!!.handleDpadKey(18)
                        true
                    }
                    else -> super.performAccessibilityAction(host, action, args)
                }
            }

            2 -> {
                when (action) {
                    ACTION_CLICK -> {
                        // consentCheckboxEnabled picks between the single checkbox and the
                        // allow/reject toggle pair.
                        if (fragment.consentCheckboxEnabled) {
                            // Toggle checkbox
                            val newState = !fragment.consentCheckBox!!.isChecked
                            // The new state is computed once, so the log and updateConsent get the
                            // same value: a checked box becomes false.
                            fragment.consentCheckBox!!.isChecked = newState
                            OTLogger.log(
                                3,
                                fragment.logTag,
                                "updateStatusForConsentCheckBox: $newState"
                            )
                            fragment.updateConsent(newState)
                        } else if (fragment.allowAllToggle!!.isChecked.not()) {
                            fragment.updateConsent(true)
                            fragment.allowAllToggle!!.isChecked = true
                            fragment.rejectAllToggle!!.isChecked = false
                        }
                        true
                    }
                    else -> super.performAccessibilityAction(host, action, args)
                }
            }

            3 -> {
                when (action) {
                    ACTION_CLICK -> {
                        // In checkbox mode this click flips legitInterestToggle.
                        if (fragment.consentCheckboxEnabled) {
                            fragment.legitInterestToggle!!.isChecked = fragment.legitInterestToggle!!.isChecked.not()
                        } else if (fragment.rejectAllToggle!!.isChecked.not()) {
                            fragment.updateConsent(false)
                            fragment.allowAllToggle!!.isChecked = false
                            fragment.rejectAllToggle!!.isChecked = true
                        }
                        true
                    }
                    else -> super.performAccessibilityAction(host, action, args)
                }
            }

            // View more illustrations
            4 -> {
                when (action) {
                    ACTION_CLICK -> {
                        openIllustrationDetails()
                        true
                    }
                    else -> super.performAccessibilityAction(host, action, args)
                }
            }

            5 -> {
                when (action) {
                    ACTION_CLICK -> {
                        fragment.onAcceptSelected()
                        true
                    }
                    else -> super.performAccessibilityAction(host, action, args)
                }
            }

            else -> {
                when (action) {
                    ACTION_CLICK -> {
                        fragment.onRejectSelected()
                        true
                    }
                    else -> super.performAccessibilityAction(host, action, args)
                }
            }
        }
    }

    /**
     * Opens the illustration details fragment.
     */
    private fun openIllustrationDetails() {
        // Looking up the tag in the child manager keeps a second sheet from opening while one
        // under the same tag is added.
        val childFragmentManager = fragment.childFragmentManager
        val existingFragment =
            childFragmentManager.findFragmentByTag("OT_IAB_ILLUSTRATION_DETAILS_TAG")

        // A fragment found under the tag but not added counts as absent, so a new sheet is
        // created.
        if (existingFragment == null || !existingFragment.isAdded) {
            val detailsFragment =
                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.IabIllustrationDetailsFragment()
                    .apply {
                        // detailsData and groupObject are set before show, so the sheet's
                        // onCreateView can read them when it calls updateUi.
                        detailsData = fragment.groupDataModel
                    }

            fragment.groupObject?.let {
                // shouldUpdateUi is read before the assignment, so updateUi runs here only if the
                // details fragment already held a group.
                val shouldUpdateUi = detailsFragment.groupObject != null
                detailsFragment.groupObject = it
                if (shouldUpdateUi) {
                    detailsFragment.updateUi()
                }
            }

            // The sheet is shown under the same tag the lookup above searches for.
            detailsFragment.show(childFragmentManager, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
        }
    }
}
