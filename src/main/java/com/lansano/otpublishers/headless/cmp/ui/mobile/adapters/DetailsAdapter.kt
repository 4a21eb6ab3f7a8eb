package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.QrCodeFragment
import com.telvidor.main.R
import helpers.ConsentUtils
import org.json.JSONArray

/**
 * The mobile group details' list of a purpose group's child groups ({"groupId", "groupName",
 * "groupDescription", "isIabPurpose"}): each row's consent switch (the IAB one for an IAB purpose,
 * else the non-IAB one) and, where the group has a legitimate interest status, its legitimate
 * interest switch, showing the choice as [consentRepository] holds it; [ConsentToggleListener]
 * hands a change to it, sends UI event 7/11 to [eventLogger] and recolours the switch
 * ([themeColor] thumb, [onColor]/[offColor] track). A row of a group with "iabIllustrations" links to
 * them ([groupDetails] opens their sheet).
 */
class DetailsAdapter(
    val context: Context,
    private val groups: JSONArray,
    val consentRepository: OTPublishersHeadlessSDK,
    val eventLogger: UiEventListener?,
    val themeColor: String?,
    val onColor: String?,
    val offColor: String?,
    private val groupDetails: QrCodeFragment? = null
) : RecyclerView.Adapter<GroupDetailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupDetailsViewHolder =
        GroupDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.ot_pc_detailslist_item, parent, false))

    override fun getItemCount(): Int = groups.length()

    override fun onBindViewHolder(holder: GroupDetailsViewHolder, position: Int) {
        val group = groups.getJSONObject(position)
        val groupId = group.optString("groupId")
        holder.subGroupName.text = group.optString("groupName")
        ConsentUtils.applyTextStyle(context, holder.subGroupDescription, group.optString("groupDescription"))
        val iab = group.optBoolean("isIabPurpose")
        val consent = if (iab) holder.consentToggle else holder.consentToggleNonIab
        (if (iab) holder.consentToggleNonIab else holder.consentToggle).visibility = View.GONE
        holder.consentLabel.visibility = if (iab) View.VISIBLE else View.GONE
        bind(consent, consentRepository.getPurposeConsentLocal(groupId) == 1,
            ConsentToggleListener(if (iab) 0 else 1, holder, this, group))
        val legitInterest = consentRepository.getPurposeLegitInterestLocal(groupId)
        val showLegitInterest = iab && legitInterest != -1
        holder.legitIntLabel.visibility = if (showLegitInterest) View.VISIBLE else View.GONE
        holder.legitIntToggle.visibility = View.GONE
        if (showLegitInterest) bind(holder.legitIntToggle, legitInterest == 1, ConsentToggleListener(2, holder, this, group))
        val illustrations = (group.optJSONArray("iabIllustrations")?.length() ?: 0) > 0
        holder.iabIllustration.visibility = if (illustrations) View.VISIBLE else View.GONE
        holder.iabIllustration.setOnClickListener { groupDetails?.showIllustrations(group) }
        holder.itemDivider.visibility = if (position == groups.length() - 1) View.GONE else View.VISIBLE
    }

    private fun bind(toggle: SwitchCompat, on: Boolean, listener: ConsentToggleListener) {
        toggle.setOnCheckedChangeListener(null)
        toggle.visibility = View.VISIBLE
        toggle.isChecked = on
        ConsentUtils.setToggleColors(context, toggle, themeColor, if (on) onColor else offColor)
        toggle.setOnCheckedChangeListener(listener)
    }
}
