/*
 * Caches the views of a group header row, including its consent switch and show-more image,
 * through id lookups made once in the constructor so each recycled bind reuses them. The divider
 * is found under the id view3, and every id must exist in the inflated layout.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.telvidor.main.R

/**
 * ViewHolder for a group row with its vendor count, consent switch
 * and show-more indicator.
 */
class GroupHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val groupName: TextView = itemView.findViewById(R.id.group_name)
    val groupVendorCount: TextView = itemView.findViewById(R.id.group_vendor_count)
    val alwaysActiveText: TextView = itemView.findViewById(R.id.alwaysActiveText)
    val consentSwitch: SwitchCompat = itemView.findViewById(R.id.consent_switch)
    val showMore: ImageView = itemView.findViewById(R.id.show_more)
    val groupDivider: View = itemView.findViewById(R.id.view3)
}
