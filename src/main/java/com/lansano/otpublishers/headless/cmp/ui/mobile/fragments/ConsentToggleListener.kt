/*
 * Sends a click from one of the consent toggles in QrCodeFragment to its update, chosen by the
 * action code fixed at construction. Codes 0 and 1 set a parent group's consent from its toggle
 * and update subgroups only when the fragment's JSON lists first-party cookies, then refresh the
 * toggle state. Codes 3 and 4 do the same for the group toggles, but they always update the
 * subgroups. Code 2 and every other value update legitimate interest through the SDK, send a
 * consent event and update the toggle, and only code 2 also refreshes the parent toggle state.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.view.View
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import helpers.ConsentUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class ConsentToggleListener(
    private val fragment: QrCodeFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // action selects which consent toggle of the fragment was clicked
        when (action) {
            0 -> {
                try {
                    var groupId = fragment.groupId
                    // Read inside the click handler, so this is the toggle's state after the
                    // click.
                    val isChecked: Boolean =
                        fragment.parentGroupConsentToggle.isChecked
                    fragment.setGroupConsent(groupId, isChecked, fragment.parentGroupConsentToggle)
                    // Re-read after setGroupConsent, so the subgroups use whatever group id the
                    // fragment holds after that call.
                    groupId = fragment.groupId
                    val jsonObject: JSONObject? = fragment.jsonObject
                    if (jsonObject != null) {
                        val firstPartyCookies: JSONArray? =
                            jsonObject.optJSONArray("firstPartyCookies")
                        // Subgroups are updated only when the group has a non-empty
                        // firstPartyCookies array; a missing key gives null and skips this.
                        if (firstPartyCookies != null && firstPartyCookies.length() > 0) {
                            // Read again after setGroupConsent, which was handed the toggle
                            // itself.
                            val isOptOut: Boolean =
                                fragment.parentGroupConsentToggle.isChecked
                            fragment.setSubgroupConsent(groupId, isOptOut)
                        }
                    }
                    // Passes false here, whereas the legitimate-interest branch passes true.
                    fragment.setParentToggleState(fragment.parentGroupConsentToggle, false)
                } catch (e: JSONException) {
                    o0_2.s(
                        "Error in setting subgroup consent parent for parentGroupConsentToggle ",
                        e.message,
                        "OneTrust"
                    )
                }
            }

            1 -> {
                try {
                    var groupId = fragment.groupId
                    val isChecked: Boolean =
                        fragment.parentGroupConsentToggleNonIab.isChecked
                    fragment.setGroupConsent(groupId, isChecked, fragment.parentGroupConsentToggleNonIab)
                    // Same sequence as action 0, applied to the non-IAB parent toggle.
                    groupId = fragment.groupId
                    val jsonObject: JSONObject? = fragment.jsonObject
                    if (jsonObject != null) {
                        val firstPartyCookies: JSONArray? =
                            jsonObject.optJSONArray("firstPartyCookies")
                        if (firstPartyCookies != null && firstPartyCookies.length() > 0) {
                            val isOptOut: Boolean =
                                fragment.parentGroupConsentToggleNonIab.isChecked
                            fragment.setSubgroupConsent(groupId, isOptOut)
                        }
                    }
                    fragment.setParentToggleState(fragment.parentGroupConsentToggleNonIab, false)
                } catch (e: JSONException) {
                    o0_2.s(
                        "Error in setting subgroup consent parent for parentGroupConsentToggleNonIab ",
                        e.message,
                        "OneTrust"
                    )
                }
            }

            2 -> {
                try {
                    val groupId = fragment.groupId
                    val isChecked: Boolean =
                        fragment.parentGroupLegitIntToggle.isChecked
                    // With no SDK instance the stored legitimate interest is left unchanged, but
                    // the event and toggle update below still run.
                    if (fragment.oTSdk != null) {
                        fragment.oTSdk!!.updatePurposeLegitInterest(groupId, isChecked)
                    }
                    val event = ConsentEvent(11, 0)
                    event.groupId = groupId
                    // Status encodes the toggle as 1 for checked and 0 for unchecked.
                    event.status = if (isChecked) 1 else 0
                    // The event is sent only when the fragment has an event handler, though the
                    // send itself goes through consentContext.
                    if (fragment.eventHandler != null) {
                        ConsentUtils.sendConsentEvent(event, fragment.consentContext)
                    }
                    fragment.updateLegIntToggle(fragment.parentGroupLegitIntToggle, isChecked)
                    fragment.setParentToggleState(fragment.parentGroupLegitIntToggle, true)
                } catch (e: JSONException) {
                    o0_2.s(
                        "Error in setting subgroup consent parent for parentGroupLegitIntToggle ",
                        e.message,
                        "OneTrust"
                    )
                }
            }

            3 -> {
                // Unlike actions 0 and 1, this branch has no try block and no firstPartyCookies
                // check, so the subgroups are always updated.
                var groupId = fragment.groupId
                val isOptOut: Boolean =
                    fragment.groupConsentToggle.isChecked
                fragment.setGroupConsent(groupId, isOptOut, fragment.groupConsentToggle)
                val isOptOutSdk: Boolean =
                    fragment.groupConsentToggle.isChecked

                // Re-read after setGroupConsent, as in the parent branches.
                groupId = fragment.groupId
                fragment.setSubgroupConsent(groupId, isOptOutSdk)
            }

            4 -> {
                var groupId = fragment.groupId
                val isOptOut: Boolean =
                    fragment.groupConsentToggleNonIab.isChecked
                // Mirrors action 3 for the non-IAB group toggle.
                fragment.setGroupConsent(groupId, isOptOut, fragment.groupConsentToggleNonIab)
                val isOptOutSdk: Boolean =
                    fragment.groupConsentToggleNonIab.isChecked

                groupId = fragment.groupId
                fragment.setSubgroupConsent(groupId, isOptOutSdk)
            }

            else -> {
                // Any action outside 0 to 4 lands here. It mirrors action 2 for groupLegIntToggle,
                // but it has no try block and does not call setParentToggleState.
                val groupId = fragment.groupId
                val isChecked: Boolean =
                    fragment.groupLegIntToggle.isChecked
                if (fragment.oTSdk != null) {
                    fragment.oTSdk!!.updatePurposeLegitInterest(groupId, isChecked)
                }
                val event = ConsentEvent(11, 0)
                event.groupId = groupId
                event.status = if (isChecked) 1 else 0
                if (fragment.eventHandler != null) {
                    ConsentUtils.sendConsentEvent(event, fragment.consentContext)
                }
                fragment.updateLegIntToggle(fragment.groupLegIntToggle, isChecked)
            }
        }
    }
}
