package com.lansano.otpublishers.headless.UI.TVUI.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupNameViewHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.ConsentListFragment
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvLifecycleResumeObserver
import com.telvidor.main.R
import helpers.ConsentUtils
import org.json.JSONArray

/**
 * The TV preference centre's list of purpose groups (after its header rows): one row a group, by
 * its name. Focusing or clicking another row than the one at [selectedPosition] shows that group's
 * details in [fragment]; the selected row is drawn in the confirm button's focused colours.
 */
internal class GroupListAdapter(
    private val context: Context,
    private val groups: JSONArray,
    private val fragment: ConsentListFragment,
    private val uiProperty: PcDataHolder
) : RecyclerView.Adapter<GroupNameViewHolder>() {

    var selectedPosition: Int = 0

    override fun getItemCount(): Int = groups.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupNameViewHolder =
        GroupNameViewHolder(LayoutInflater.from(context).inflate(R.layout.ot_pc_list_item_tv, parent, false))

    override fun onBindViewHolder(holder: GroupNameViewHolder, position: Int) {
        val group = groups.getJSONObject(position)
        holder.groupName.text = group.optString("groupName")
        val button = uiProperty.confirmMyChoiceProperty
        val selected = position == selectedPosition
        ConsentUtils.setTextColor(holder.groupName, if (selected) button.focusedTextColor else uiProperty.summaryDescriptionProperty.e)
        val background = if (selected) button.focusedBackgroundColor else uiProperty.groupListProperty.backgroundColor
        holder.groupLayout.setBackgroundColor(if (background.isNullOrEmpty()) Color.TRANSPARENT else Color.parseColor(background))
        holder.groupLayout.setOnFocusChangeListener { _, hasFocus ->
            // The list's own layout hands the focus back to a redrawn row: that selects nothing.
            if (hasFocus && (holder.itemView.parent as? RecyclerView)?.isComputingLayout != true) select(holder.bindingAdapterPosition)
        }
        holder.groupLayout.setOnClickListener {
            select(holder.bindingAdapterPosition)
            // A click moves into the details: once the pane resumes, its first view takes the focus.
            fragment.detailFragment?.lifecycle?.addObserver(TvLifecycleResumeObserver(fragment, 0))
        }
    }

    private fun select(position: Int) {
        if (position == RecyclerView.NO_POSITION || position == selectedPosition) return
        val previous = selectedPosition
        fragment.onGroupSelected(position, groups.getJSONObject(position))
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }
}
