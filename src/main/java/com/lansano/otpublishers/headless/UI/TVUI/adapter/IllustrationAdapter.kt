package com.lansano.otpublishers.headless.UI.TVUI.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupNameViewHolder
import com.telvidor.main.R
import helpers.ConsentUtils
import org.json.JSONArray

/**
 * A purpose group's IAB illustrations (the group's "iabIllustrations" texts), one row each, in
 * [textColor]. [mode] is the kind of list the caller shows (0: the TV illustration details, 1: the mobile sheet).
 */
class IllustrationAdapter(
    private val context: Context,
    private val textColor: String,
    private val illustrations: JSONArray,
    private val mode: Int
) : RecyclerView.Adapter<GroupNameViewHolder>() {

    override fun getItemCount(): Int = illustrations.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupNameViewHolder =
        GroupNameViewHolder(LayoutInflater.from(context).inflate(R.layout.ot_pc_list_item_tv, parent, false))

    override fun onBindViewHolder(holder: GroupNameViewHolder, position: Int) {
        ConsentUtils.applyTextStyle(context, holder.groupName, illustrations.optString(position))
        ConsentUtils.setTextColor(holder.groupName, textColor)
    }
}
