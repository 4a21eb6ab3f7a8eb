/*
 * Turns the chosen purpose groups and letter ranges into the TV SDK list's rows and keeps one row
 * marked as selected. getFilteredList fills the adapter's own row list, which getItemCount,
 * onBindViewHolder and open all read, so it must run before the rows are bound. Focusing or
 * clicking a row moves the selection, records the position on the fragment and hands the SDK to
 * the fragment's detail pane.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.GroupSdkCollector
import com.lansano.otpublishers.headless.UI.TVUI.datautils.SdkDataStore
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvSdkListFragment
import com.telvidor.main.R
import helpers.ConsentUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * The TV SDK list's rows: the SDKs ({"SdkId", "Name", "Description"}) of the chosen purpose groups
 * (all stored groups while none is chosen), narrowed by the chosen letter ranges ("A_F", "G_L",
 * "M_R", "S_Z": the name's first letter). Focusing or clicking a row shows that SDK in the list's
 * detail pane.
 */
class SdkListAdapter(
    private val context: Context,
    private val fragment: TvSdkListFragment,
    var selectedPurposes: ArrayList<JSONObject>,
    private val pcData: PcDataHolder,
) : RecyclerView.Adapter<GroupNameViewHolder>() {

    /**
     * Letter ranges such as "A_F"; while this is empty, every SDK is kept.
     */
    var selectedAlphabets: ArrayList<String> = ArrayList()
    /**
     * Starts at 0, so the first row is drawn as selected before any row gains focus.
     */
    var selectedPosition: Int = 0
    private val sdks = ArrayList<JSONObject>()

    /** Rebuilds the rows; the returned list is the one shown. */
    fun getFilteredList(): ArrayList<JSONObject> {
        // The list is cleared and refilled in place, so a list returned earlier is this same
        // object and changes with each rebuild.
        sdks.clear()
        // With no purpose chosen, the stored purposes stand in for the chosen ones.
        val purposes = selectedPurposes.ifEmpty { SdkDataStore.getInstance().loadPurposes(context) }
        val all = GroupSdkCollector.sdksOf(emptyList(), JSONArray(purposes))
        for (i in 0 until all.length()) {
            val sdk = all.optJSONObject(i) ?: continue
            // A row is kept when any chosen range holds its name's first letter: "Maps" with
            // ["A_F", "M_R"] fails "A_F" and passes "M_R".
            if (selectedAlphabets.isEmpty() || selectedAlphabets.any { inRange(sdk.optString("Name"), it) }) sdks.add(sdk)
        }
        return sdks
    }

    private fun inRange(name: String, range: String): Boolean {
        // An empty name matches no range; the letter is upper-cased, so "maps" counts as 'M'.
        val first = name.firstOrNull()?.uppercaseChar() ?: return false
        val bounds = range.split('_')
        // Only each bound's first character counts, and both ends are inclusive: "G_L" gives
        // 'G'..'L'. A range that does not split into exactly two parts matches nothing.
        return bounds.size == 2 && first in bounds[0][0]..bounds[1][0]
    }

    override fun getItemCount(): Int = sdks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupNameViewHolder =
        GroupNameViewHolder(LayoutInflater.from(context).inflate(R.layout.ot_pc_list_item_tv, parent, false))

    override fun onBindViewHolder(holder: GroupNameViewHolder, position: Int) {
        val sdk = sdks[position]
        // The lower-case "name" is read first, with "Name" as the fallback.
        holder.groupName.text = sdk.optString("name", sdk.optString("Name"))
        val button = pcData.confirmMyChoiceProperty
        val selected = position == selectedPosition
        ConsentUtils.setTextColor(holder.groupName, if (selected) button.focusedTextColor else pcData.summaryDescriptionProperty.e)
        val background = if (selected) button.focusedBackgroundColor else null
        // With no focused background colour, or for an unselected row, the background is
        // transparent.
        holder.groupLayout.setBackgroundColor(if (background.isNullOrEmpty()) Color.TRANSPARENT else Color.parseColor(background))
        // The position is read when the event fires, so a recycled holder opens the row it now
        // shows.
        holder.groupLayout.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) open(holder.bindingAdapterPosition) }
        holder.groupLayout.setOnClickListener { open(holder.bindingAdapterPosition) }
    }

    private fun open(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val sdk = sdks[position]
        // Rows flagged "IS_EMPTY_OBJECT" are never selected or opened.
        if (sdk.optBoolean("IS_EMPTY_OBJECT")) return
        // Set before the early return, so focusing the already selected row still records it.
        fragment.pendingState = position
        if (position == selectedPosition) return
        val previous = selectedPosition
        selectedPosition = position
        fragment.showSdkDetail(sdk)
        // Both the old and the new row are redrawn, so only one row shows the selected colours.
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }
}
