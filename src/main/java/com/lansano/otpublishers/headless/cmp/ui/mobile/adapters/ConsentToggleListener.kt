/*
 * Reacts to a switch on a group detail row being flipped. It writes the new state to the adapter's
 * consent repository, sends a ConsentEvent through ConsentUtils with the adapter's event logger,
 * and recolours the switch with the adapter's on or off colour. The type given at construction
 * picks the path. Types 0 and 1 update purpose consent for the consent and non-IAB consent
 * switches. Any other value updates legitimate interest for the legitInt switch. The group id is
 * read from groupObject on every change rather than cached.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.widget.CompoundButton

import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent

import helpers.ConsentUtils

import org.json.JSONException
import org.json.JSONObject

/** Handles checked-state changes of the consent and legitimate interest toggles. */
class ConsentToggleListener(
    val type: Int,
    val holder: GroupDetailsViewHolder,
    val adapter: DetailsAdapter,
    val groupObject: JSONObject
) : CompoundButton.OnCheckedChangeListener {

    /**
     * buttonView is never read. The recoloured switch is the holder field chosen by type, so the
     * flipped switch only changes colour when the listener is set on the field that matches its
     * type.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                // Consent toggle events.
                val selectedGroup = holder.consentToggle

                try {
                    // getString throws JSONException when groupId is absent or null, so the
                    // repository update, the event and the recolouring are all skipped together
                    // and only the catch below runs.
                    val groupId = groupObject.getString("groupId")
                    adapter.consentRepository.updatePurposeConsent(groupId, isChecked)

                    // Consent changes are reported as ConsentEvent(7, 0), while the legitimate
                    // interest branch uses 11. Status is 1 for checked and 0 for unchecked:
                    // switching off a group with id g1 sends purpose g1 with status 0.
                    val consentDetail = ConsentEvent(7, 0).apply {
                        this.purpose = groupId
                        this.status = if (isChecked) 1 else 0
                    }
                    ConsentUtils.sendConsentEvent(consentDetail, adapter.eventLogger)

                    // themeColor is passed in both branches, and only the last colour argument
                    // switches between onColor and offColor with isChecked.
                    if (isChecked) {
                        ConsentUtils.setToggleColors(
                            adapter.context, selectedGroup, adapter.themeColor, adapter.onColor
                        )
                    } else {
                        ConsentUtils.setToggleColors(
                            adapter.context, selectedGroup, adapter.themeColor, adapter.offColor
                        )
                    }
                } catch (e: JSONException) {
                    o0_2.s("Error while updating consent status ", e.message, "OTPCDetailsAdapter")
                }
            }

            // Same steps as type 0, writing the same purpose consent for the group, but it
            // recolours consentToggleNonIab instead.
            1 -> {
                // Non IAB consent toggle events.
                val selectedGroup = holder.consentToggleNonIab

                try {
                    val groupId = groupObject.getString("groupId")
                    adapter.consentRepository.updatePurposeConsent(groupId, isChecked)

                    val consentDetail = ConsentEvent(7, 0).apply {
                        this.purpose = groupId
                        this.status = if (isChecked) 1 else 0
                    }
                    ConsentUtils.sendConsentEvent(consentDetail, adapter.eventLogger)

                    if (isChecked) {
                        ConsentUtils.setToggleColors(
                            adapter.context, selectedGroup, adapter.themeColor, adapter.onColor
                        )
                    } else {
                        ConsentUtils.setToggleColors(
                            adapter.context, selectedGroup, adapter.themeColor, adapter.offColor
                        )
                    }
                } catch (e: JSONException) {
                    o0_2.s("Error while updating consent status ", e.message, "OTPCDetailsAdapter")
                }
            }

            else -> {
                // Legitimate Interest toggle events.
                val selectedGroup = holder.legitIntToggle

                try {
                    val groupId = groupObject.getString("groupId")
                    // Writes legitimate interest rather than purpose consent, so the group's
                    // consent state is not touched by this switch.
                    adapter.consentRepository.updatePurposeLegitInterest(groupId, isChecked)

                    val consentDetail = ConsentEvent(11, 0).apply {
                        this.purpose = groupId
                        this.status = if (isChecked) 1 else 0
                    }
                    ConsentUtils.sendConsentEvent(consentDetail, adapter.eventLogger)

                    if (isChecked) {
                        ConsentUtils.setToggleColors(
                            adapter.context, selectedGroup, adapter.themeColor, adapter.onColor
                        )
                    } else {
                        ConsentUtils.setToggleColors(
                            adapter.context, selectedGroup, adapter.themeColor, adapter.offColor
                        )
                    }
                } catch (e: JSONException) {
                    o0_2.s("Error while updating LI status ", e.message, "OTPCDetailsAdapter")
                }
            }
        }
    }
}
