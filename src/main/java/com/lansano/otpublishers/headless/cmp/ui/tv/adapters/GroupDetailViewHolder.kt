/*
 * Holds the views of one group row in a TV RecyclerView list, looked up once when the holder is
 * built so binding code can reuse them.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

internal class GroupDetailViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
    /**
     * Each property is non-null, so a layout that lacks one of these IDs makes construction throw.
     */
    val statusText: TextView = itemView.findViewById(R.id.group_status_text)
    val groupName: TextView = itemView.findViewById(R.id.tv_grp_name)
    val alwaysActiveText: TextView = itemView.findViewById(R.id.always_active_textview)
    val showMore : ImageView = itemView.findViewById(R.id.group_show_more)
    val groupLayout: LinearLayout = itemView.findViewById(R.id.tv_grp_layout)

}
