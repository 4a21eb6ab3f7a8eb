package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import k4.b_2
import l4.e_2

// ==========================================
// Checkbox Accessibility Delegate
// ==========================================
/**
 * Reusable AccessibilityDelegate for the checkbox views in [TvGroupDetailFragment].
 *
 * This is used for Leg-Int, Consent On, and Consent Off checkboxes.
 *
 * Purpose:
 * - Marks the view as a Checkbox for TalkBack
 * - Exposes checked state to screen readers
 *
 * @param mode Determines which checkbox state is evaluated.
 */
class TvCheckBoxAccessibilityDelegate(
    private val fragment: TvGroupDetailFragment,
    private val mode: Int
) : b_2() {

    /**
     * Each mode reads a different checkbox from the fragment, which must be non-null when TalkBack
     * queries the node or this throws.
     */
    override fun d(
        host: View,
        info: e_2
    ) {

        // Mode 0 is Leg-Int, 1 is Consent On, and any other value falls through to Consent Off.
        when (mode) {

            /**
             * Leg-Int checkbox
             *
             * Accessibility behavior:
             * - Always checkable
             * - Reports the checked state of the checkbox
             */
            0 -> {
                // The base call runs first so the checkable, checked and class values set below
                // override the defaults.
                super.d(host, info)

                info.h(true)

                val isLegIntEnabled =
                    fragment.legIntCheckBox!!.isChecked

                info.i(isLegIntEnabled)

                // Reporting the CheckBox class name makes TalkBack read the host as a checkbox
                // whatever its real view type.
                info.j("android.widget.CheckBox")
            }

            /**
             * Consent On checkbox
             *
             * Reports the inverse of the checkbox's checked state.
             */
            1 -> {
                super.d(host, info)

                info.h(true)

                val isConsentOnEnabled =
                    fragment.consentOnCheckBox!!.isChecked

                // Consent On reports the inverse of consentOnCheckBox, unlike Leg-Int, which
                // reports its state directly.
                info.i(!isConsentOnEnabled)

                info.j("android.widget.CheckBox")
            }

            /**
             * Consent Off checkbox
             *
             * Reports the inverse of the checkbox's checked state.
             */
            else -> {
                super.d(host, info)

                info.h(true)

                val isConsentOffEnabled =
                    fragment.consentOffCheckBox!!.isChecked

                // Consent Off also reports the inverse of its checkbox.
                info.i(!isConsentOffEnabled)

                info.j("android.widget.CheckBox")
            }
        }
    }
}
