/*
 * Holds the title text, status text and containing linear layout of one list row, found once by id
 * so the adapter that binds the row can set them directly.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

class StatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val statusText: TextView = itemView.findViewById(R.id.item_status)
    val titleText: TextView = itemView.findViewById(R.id.item_title)
    val mainLayout: LinearLayout = itemView.findViewById(R.id.main_layout)
}
