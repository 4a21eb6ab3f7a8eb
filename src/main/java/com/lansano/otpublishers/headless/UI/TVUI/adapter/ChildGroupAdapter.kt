/*
 * Each bind reads its child from the JSON array and asks the SDK for that child's consent at that
 * moment, so a rebind after a change shows the new status; the click handler reads the row's
 * position only when it fires.
 */
package com.lansano.otpublishers.headless.UI.TVUI.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDataModel
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupAdapterListener
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupNameViewHolder
import com.telvidor.main.R
import helpers.ConsentUtils
import org.json.JSONArray

/**
 * A purpose group's subgroups ("children") on TV: one row a subgroup, its name and, when the
 * preference centre names them, its status as [sdk] holds it. Clicking a row hands its position to
 * [listener].
 */
class ChildGroupAdapter(
    @JvmField val children: JSONArray?,
    private val context: Context,
    private val sdk: OTPublishersHeadlessSDK,
    @JvmField val listener: GroupAdapterListener,
    private val groupModel: GroupDataModel,
) : RecyclerView.Adapter<GroupNameViewHolder>() {

    /**
     * A null array gives no rows, so onBindViewHolder, which assumes the array is there, is never
     * called for it.
     */
    override fun getItemCount(): Int = children?.length() ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupNameViewHolder =
        GroupNameViewHolder(LayoutInflater.from(context).inflate(R.layout.ot_pc_list_item_tv, parent, false))

    override fun onBindViewHolder(holder: GroupNameViewHolder, position: Int) {
        val child = children!!.getJSONObject(position)
        // Only 1 and 0 pick a status text; any other value leaves the row with its bare name.
        val status = when (sdk.getPurposeConsentLocal(child.optString("groupId"))) {
            1 -> groupModel.categoryProperty.activeStatusText
            0 -> groupModel.categoryProperty.inactiveStatusText
            else -> null
        }
        // For name Analytics and active text Active the row reads "Analytics (Active)"; a null or
        // empty status text leaves just "Analytics".
        holder.groupName.text = if (status.isNullOrEmpty()) child.optString("groupName") else "${child.optString("groupName")} ($status)"
        ConsentUtils.setTextColor(holder.groupName, groupModel.uiProperty.summaryDescriptionProperty.e)
        holder.groupLayout.setBackgroundColor(Color.TRANSPARENT)
        // Read at click time, so a moved row reports its current index.
        holder.groupLayout.setOnClickListener { listener.onItemSelected(holder.bindingAdapterPosition) }
    }
}
