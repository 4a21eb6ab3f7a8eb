/*
 * Caches a domain row's four text views, a label and a value for the domain and for used, found by
 * id once so an adapter can fill them.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvidor.main.R

class DomainViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val domainLabel: TextView = itemView.findViewById(R.id.domain_label)
    val domainValue: TextView = itemView.findViewById(R.id.domain_value)
    val usedLabel: TextView = itemView.findViewById(R.id.used_label)
    val usedValue: TextView = itemView.findViewById(R.id.used_val)
}
