/*
 * Holds one disclosure row's views for a RecyclerView adapter, found by id once when the holder is
 * built so binding can reuse them. Text views come in label and value pairs for id, type, ls and
 * domain, and the row also has a purpose label and a nested purpose list.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvidor.main.R

class DisclosureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val purposeLabel: TextView = itemView.findViewById(R.id.disclosure_purpose_label)
    val idLabel: TextView = itemView.findViewById(R.id.disclosure_id_label)
    val lsLabel: TextView = itemView.findViewById(R.id.disclosure_ls_label)
    val domainLabel: TextView = itemView.findViewById(R.id.disclosure_domain_label)
    val typeLabel: TextView = itemView.findViewById(R.id.disclosure_type_label)
    val idValue: TextView = itemView.findViewById(R.id.disclosure_id_val)
    val typeValue: TextView = itemView.findViewById(R.id.disclosure_type_val)
    val lsValue: TextView = itemView.findViewById(R.id.disclosure_ls_val)
    val domainValue: TextView = itemView.findViewById(R.id.disclosure_domain_val)
    /**
     * A nested RecyclerView inside each row; no layout manager or adapter is set here, so the code
     * that binds the row must supply both.
     */
    val purposeListView: RecyclerView = itemView.findViewById(R.id.disclosure_purpose_listview)
}
