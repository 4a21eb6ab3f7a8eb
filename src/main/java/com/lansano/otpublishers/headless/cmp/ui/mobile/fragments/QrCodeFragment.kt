package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.BaseConsentFragment
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDataModel
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DetailsAdapter
import com.telvidor.main.R
import helpers.ConsentUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * The mobile preference centre's group details sheet of one purpose group ([jsonObject], a group of
 * OT_CMP_PC_GROUPS: "groupId", "groupName", "groupDescription", "isIabPurpose", "children"). A group
 * with child groups shows the parent switches (consent, IAB or not by "isIabPurpose", and legitimate
 * interest where the group has a status) above its children's list ([DetailsAdapter]); one without
 * shows the group switches. [ConsentToggleListener] runs a switch's change: the choice goes to
 * [oTSdk], which the preference centre's save stores, and a UI event to [eventHandler].
 */
class QrCodeFragment : BaseConsentFragment() {
    var oTSdk: OTPublishersHeadlessSDK? = null
    var jsonObject: JSONObject? = null
    var eventHandler: UiEventListener? = null
    /** The preference centre's data, handed to the illustrations sheet. */
    var cmpData: GroupDataModel? = null

    /** The listener the switches' UI events are sent to. */
    val consentContext: UiEventListener? get() = eventHandler

    /** The switches' thumb colour and their track colour when on / off; an empty one keeps the default. */
    var themeColor: String? = null
    var onColor: String? = null
    var offColor: String? = null

    val groupId: String get() = jsonObject?.optString("groupId").orEmpty()

    lateinit var parentGroupConsentToggle: SwitchCompat
    lateinit var parentGroupConsentToggleNonIab: SwitchCompat
    lateinit var parentGroupLegitIntToggle: SwitchCompat
    lateinit var groupConsentToggle: SwitchCompat
    lateinit var groupConsentToggleNonIab: SwitchCompat
    lateinit var groupLegIntToggle: SwitchCompat
    private var childList: RecyclerView? = null

    private val children: JSONArray get() = jsonObject?.optJSONArray("children") ?: JSONArray()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ot_pc_details_fragment, container, false)
        val group = jsonObject ?: JSONObject()
        view.findViewById<TextView>(R.id.group_name).text = group.optString("groupName")
        ConsentUtils.applyTextStyle(requireContext(), view.findViewById(R.id.group_desc), group.optString("groupDescription"))
        parentGroupConsentToggle = view.findViewById(R.id.parent_consent_toggle)
        parentGroupConsentToggleNonIab = view.findViewById(R.id.parent_consent_toggle_non_iab)
        parentGroupLegitIntToggle = view.findViewById(R.id.parent_legit_int_toggle)
        groupConsentToggle = view.findViewById(R.id.group_consent_toggle)
        groupConsentToggleNonIab = view.findViewById(R.id.group_consent_toggle_non_iab)
        groupLegIntToggle = view.findViewById(R.id.group_legit_int_toggle)
        val parent = children.length() > 0
        val iab = group.optBoolean("isIabPurpose")
        val sdk = oTSdk
        if (sdk != null && groupId.isNotEmpty()) {
            // The listener's actions: 0/1/2 the parent's IAB, non-IAB and legitimate interest switch, 3/4/5 the group's.
            val base = if (parent) 0 else 3
            val consent = listOf(parentGroupConsentToggle, parentGroupConsentToggleNonIab, groupConsentToggle, groupConsentToggleNonIab)[
                (if (parent) 0 else 2) + (if (iab) 0 else 1)]
            show(consent, sdk.getPurposeConsentLocal(groupId) == 1, base + if (iab) 0 else 1)
            val legitInterest = sdk.getPurposeLegitInterestLocal(groupId)
            if (legitInterest != -1) {
                show(if (parent) parentGroupLegitIntToggle else groupLegIntToggle, legitInterest == 1, base + 2)
            }
        }
        if (parent && sdk != null) {
            childList = view.findViewById<RecyclerView>(R.id.group_children).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = DetailsAdapter(requireContext(), children, sdk, eventHandler, themeColor, onColor, offColor, this@QrCodeFragment)
            }
        }
        return view
    }

    /** Opens a child group's IAB illustrations (its row's link) in their sheet. */
    fun showIllustrations(group: JSONObject) {
        if (childFragmentManager.findFragmentByTag("OT_IAB_ILLUSTRATION_DETAILS_TAG") != null) return
        IabIllustrationDetailFragment.pcData = cmpData
        IabIllustrationDetailFragment().apply {
            sdk = oTSdk
            detailsJson = group
        }.show(childFragmentManager, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
    }

    private fun show(toggle: SwitchCompat, on: Boolean, action: Int) {
        toggle.visibility = View.VISIBLE
        toggle.isChecked = on
        ConsentUtils.setToggleColors(requireContext(), toggle, themeColor, if (on) onColor else offColor)
        toggle.setOnClickListener(ConsentToggleListener(this, action))
    }

    /** The group's consent to [oTSdk], UI event 7, and [toggle] recoloured. */
    fun setGroupConsent(groupId: String, consented: Boolean, toggle: SwitchCompat) {
        oTSdk?.updatePurposeConsent(groupId, consented)
        val event = ConsentEvent(7, 0)
        event.purpose = groupId
        event.status = if (consented) 1 else 0
        ConsentUtils.sendConsentEvent(event, eventHandler)
        ConsentUtils.setToggleColors(requireContext(), toggle, themeColor, if (consented) onColor else offColor)
    }

    /** The child groups of [groupId] follow its consent. */
    fun setSubgroupConsent(groupId: String, consented: Boolean) {
        if (groupId != this.groupId) return
        for (i in 0 until children.length()) {
            children.optJSONObject(i)?.optString("groupId")?.takeIf { it.isNotEmpty() }
                ?.let { oTSdk?.updatePurposeConsent(it, consented) }
        }
    }

    /** After a parent switch changed, its children's list shows their choice as it now stands. */
    fun setParentToggleState(toggle: SwitchCompat, legitInterest: Boolean) {
        if (!legitInterest) ConsentUtils.setToggleColors(requireContext(), toggle, themeColor, if (toggle.isChecked) onColor else offColor)
        childList?.adapter?.notifyDataSetChanged()
    }

    fun updateLegIntToggle(toggle: SwitchCompat, consented: Boolean) {
        ConsentUtils.setToggleColors(requireContext(), toggle, themeColor, if (consented) onColor else offColor)
    }
}
