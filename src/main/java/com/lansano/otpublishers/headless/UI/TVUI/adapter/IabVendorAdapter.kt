package com.lansano.otpublishers.headless.UI.TVUI.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupNameViewHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorListTVFragment
import com.telvidor.main.R
import helpers.ConsentUtils
import org.json.JSONObject

/**
 * One of the TV vendor lists ([mode] "iab" or "google"): the SDK's active list, narrowed by the
 * chosen letter ranges ("A_F", "G_L", "M_R", "S_Z": the vendor name's first letter) and, where
 * [purposeFilter] allows, by the purposes chosen in the filter screen. Focusing or clicking a row
 * opens that vendor's details in [fragment]; a click also moves the focus into them.
 */
abstract class TvVendorAdapter(
    var vendorUtils: OTVendorUtils?,
    private val fragment: VendorListTVFragment,
    private val sdk: OTPublishersHeadlessSDK,
    private val context: Context,
    private val mode: String
) : RecyclerView.Adapter<GroupNameViewHolder>() {

    var uiProperty: PcDataHolder? = null
    var selectedFilters: ArrayList<String> = ArrayList()
    var selectedPosition: Int = 0
    private val vendors = ArrayList<JSONObject>()

    protected abstract fun purposeFilter(): Map<String, Any>?

    /** Rebuilds the rows from the SDK's list; the returned list is the one shown. */
    fun filterVendors(): ArrayList<JSONObject> {
        vendors.clear()
        val purposes = purposeFilter()
        val list = if (purposes != null) vendorUtils?.getVendorsByPurpose(purposes, sdk.getVendorListUI(mode))
        else sdk.getVendorListUI(mode)
        list?.keys()?.forEach { id ->
            val vendor = list.optJSONObject(id) ?: return@forEach
            if (selectedFilters.isEmpty() || selectedFilters.any { inRange(vendor.optString("name"), it) }) {
                vendors.add(JSONObject(vendor.toString()).put("id", id))
            }
        }
        return vendors
    }

    private fun inRange(name: String, range: String): Boolean {
        val first = name.firstOrNull()?.uppercaseChar() ?: return false
        val bounds = range.split('_')
        return bounds.size == 2 && first in bounds[0][0]..bounds[1][0]
    }

    override fun getItemCount(): Int = vendors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupNameViewHolder =
        GroupNameViewHolder(LayoutInflater.from(context).inflate(R.layout.ot_pc_list_item_tv, parent, false))

    override fun onBindViewHolder(holder: GroupNameViewHolder, position: Int) {
        val vendor = vendors[position]
        holder.groupName.text = vendor.optString("name")
        val button = uiProperty?.confirmMyChoiceProperty
        val selected = position == selectedPosition
        ConsentUtils.setTextColor(holder.groupName, if (selected) button?.focusedTextColor else uiProperty?.summaryDescriptionProperty?.e)
        val background = if (selected) button?.focusedBackgroundColor else null
        holder.groupLayout.setBackgroundColor(if (background.isNullOrEmpty()) Color.TRANSPARENT else Color.parseColor(background))
        holder.groupLayout.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) open(holder.bindingAdapterPosition) }
        holder.groupLayout.setOnClickListener {
            open(holder.bindingAdapterPosition)
            fragment.focusVendorDetails()
        }
    }

    private fun open(position: Int) {
        // The selected row's details are already shown (the list opens the first vendor's itself).
        if (position == RecyclerView.NO_POSITION || position == selectedPosition) return
        val vendor = vendors[position]
        if (vendor.optBoolean("IS_EMPTY_OBJECT")) return
        val previous = selectedPosition
        selectedPosition = position
        fragment.openVendorDetails(position, vendor.optString("id"))
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }
}

/** The IAB vendor list; the filter screen's purposes narrow it while [filterApplied]. */
class IabVendorAdapter(
    vendorUtils: OTVendorUtils,
    fragment: VendorListTVFragment,
    sdk: OTPublishersHeadlessSDK,
    var filterApplied: Boolean,
    var purposeMap: HashMap<String, Any>?,
    context: Context
) : TvVendorAdapter(vendorUtils, fragment, sdk, context, "iab") {
    override fun purposeFilter(): Map<String, Any>? = if (filterApplied) purposeMap ?: hashMapOf() else null
}

/** The Google vendor list. */
class GoogleVendorAdapter(
    vendorUtils: OTVendorUtils,
    fragment: VendorListTVFragment,
    sdk: OTPublishersHeadlessSDK,
    context: Context
) : TvVendorAdapter(vendorUtils, fragment, sdk, context, "google") {
    override fun purposeFilter(): Map<String, Any>? = null
}
