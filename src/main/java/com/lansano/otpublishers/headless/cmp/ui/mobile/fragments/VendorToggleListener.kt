/*
 * Reacts to a vendor toggle changing by recording the new state through the fragment's sdk and
 * recolouring that toggle with the on or off colour. toggleType 0 updates vendor consent and
 * paints vdConsentToggle; any other value updates legit interest and paints vdLIToggle. Both cases
 * pass the iab vendor type and use an empty id when vendorId is null.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.widget.CompoundButton

import helpers.ConsentUtils

class VendorToggleListener(
    private val fragment: VendorDetailsFragment,
    private val toggleType: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        when (toggleType) {
            0 -> {
                // With a null sdk nothing is stored, yet the toggle is still recoloured below.
                fragment.sdk?.updateVendorConsent("iab", fragment.vendorId ?: "", isChecked)
                if (isChecked) {
                    // vendorProperty only gates the recolouring and its value is unused; the
                    // colours come from the fragment's toggleColor together with consentOnColor or
                    // consentOffColor.
                    fragment.vendorProperty?.let {
                        ConsentUtils.setToggleColors(
                            fragment.requireContext(),
                            fragment.vdConsentToggle,
                            fragment.toggleColor,
                            fragment.consentOnColor
                        )
                    }
                } else {
                    fragment.vendorProperty?.let {
                        ConsentUtils.setToggleColors(
                            fragment.requireContext(),
                            fragment.vdConsentToggle,
                            fragment.toggleColor,
                            fragment.consentOffColor
                        )
                    }
                }
            }

            else -> {
                // Same flow as the consent case, but the state is stored as legit interest and the
                // colours are painted on vdLIToggle.
                fragment.sdk?.updateVendorLegitInterest("iab", fragment.vendorId ?: "", isChecked)
                if (isChecked) {
                    fragment.vendorProperty?.let {
                        ConsentUtils.setToggleColors(
                            fragment.requireContext(),
                            fragment.vdLIToggle,
                            fragment.toggleColor,
                            fragment.consentOnColor
                        )
                    }
                } else {
                    fragment.vendorProperty?.let {
                        ConsentUtils.setToggleColors(
                            fragment.requireContext(),
                            fragment.vdLIToggle,
                            fragment.toggleColor,
                            fragment.consentOffColor
                        )
                    }
                }
            }
        }
    }
}
