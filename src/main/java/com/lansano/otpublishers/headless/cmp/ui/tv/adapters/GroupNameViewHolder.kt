/*
 * Keeps a TV group row's name view and enclosing layout, found once at construction so each bind
 * reuses them without searching again.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

class GroupNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val groupName: TextView = itemView.findViewById(R.id.tv_grp_name)
    val groupLayout: LinearLayout = itemView.findViewById(R.id.tv_grp_layout)

}
