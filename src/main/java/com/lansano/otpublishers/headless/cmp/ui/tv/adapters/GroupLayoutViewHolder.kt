/*
 * Caches a group row's name text and its container layout for a TV RecyclerView, resolving both
 * views once when the holder is created.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

internal class GroupLayoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val groupName: TextView = itemView.findViewById(R.id.tv_grp_name)
    val groupLayout: LinearLayout = itemView.findViewById(R.id.tv_grp_layout)

}
