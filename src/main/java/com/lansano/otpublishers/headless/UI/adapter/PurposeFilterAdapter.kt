/*
 * One map holds the selection for all rows: binding reads it to check each box, and each toggle
 * edits it and then passes the fragment a new HashMap copy, so the fragment's filters are not this
 * map.
 */
package com.lansano.otpublishers.headless.UI.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvVendorListFilterFragment
import org.json.JSONObject

/**
 * The TV vendor filter's purposes: one check box a purpose group ("groupName"), checked while its
 * "groupId" is in [selectedPurposes]. Each toggle hands the fragment a copy of the selection, which
 * its apply button passes to the vendor list.
 */
internal class PurposeFilterAdapter(
    private val purposes: List<JSONObject>,
    private val backgroundColor: String,
    selected: HashMap<String, Any>,
    private val fragment: TvVendorListFilterFragment,
    private val uiProperty: PcDataHolder?,
) : RecyclerView.Adapter<PurposeFilterAdapter.PurposeHolder>() {

    /**
     * Starts as the caller's map itself, not a copy, so that map sees every toggle too.
     */
    var selectedPurposes: HashMap<String, Any> = selected

    class PurposeHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun getItemCount(): Int = purposes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurposeHolder {
        val checkBox = CheckBox(parent.context)
        checkBox.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Built in code without a layout; focusable so the remote can move onto it.
        checkBox.isFocusable = true
        return PurposeHolder(checkBox)
    }

    override fun onBindViewHolder(holder: PurposeHolder, position: Int) {
        val purpose = purposes[position]
        val id = purpose.optString("groupId")
        val checkBox = holder.checkBox
        // Cleared first: a recycled box still holds the previous row's listener, which setting
        // isChecked would fire, writing that row's id into the selection.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = purpose.optString("groupName")
        checkBox.isChecked = selectedPurposes.containsKey(id)
        val textColor = uiProperty?.summaryTitleProperty?.e
        if (!textColor.isNullOrEmpty()) checkBox.setTextColor(Color.parseColor(textColor))
        // Color.parseColor needs a colour string such as "#FFFFFF"; unlike the text colour, this
        // one is always applied.
        checkBox.setBackgroundColor(Color.parseColor(backgroundColor))
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedPurposes[id] = purpose.optString("groupName") else selectedPurposes.remove(id)
            fragment.selectedFilters = HashMap(selectedPurposes)
        }
    }
}
