/*
 * Holds the views of one purpose row, found once by id so binding code can reuse them: the name
 * and description texts, an on/off switch, and two nested lists for the purpose's topics and child
 * items.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

class PurposeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val descriptionText: TextView = itemView.findViewById(R.id.purpose_description)
    val nameText: TextView = itemView.findViewById(R.id.purpose_name)
    val toggle: SwitchCompat = itemView.findViewById(R.id.purpose_toggle)
    val topicList: RecyclerView = itemView.findViewById(R.id.consent_preferences_list_topic)
    val childList: RecyclerView = itemView.findViewById(R.id.consent_preferences_list_child)

    init {
        // The divider is looked up but not kept.
        itemView.findViewById<View>(R.id.purpose_divider)
    }
}
