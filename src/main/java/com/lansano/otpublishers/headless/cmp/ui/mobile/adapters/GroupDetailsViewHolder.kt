/*
 * Holds the views of one group detail row, looked up once by id when the holder is created so
 * binding reuses them across recycles. It carries three switches that ConsentToggleListener
 * selects by its type: 0 for consentToggle, 1 for consentToggleNonIab, and any other value for
 * legitIntToggle.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.telvidor.main.R

/**
 * ViewHolder for a purpose/group detail item with its consent and
 * legitimate interest toggles.
 */
class GroupDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every lookup runs in the constructor against itemView and is assigned to a non-null
     * property, so a layout missing any of these ids fails with a NullPointerException when the
     * holder is built.
     */
    val iabIllustration: TextView = itemView.findViewById(R.id.view_iab_illustration)
    val consentLabel: TextView = itemView.findViewById(R.id.tv_consent)
    val legitIntLabel: TextView = itemView.findViewById(R.id.tv_legit_Int)
    val subGroupName: TextView = itemView.findViewById(R.id.sub_group_name)
    val groupVendorCount: TextView = itemView.findViewById(R.id.pc_details_group_vendor_count)
    val subGroupDescription: TextView = itemView.findViewById(R.id.sub_group_desc)
    val alwaysActiveChild: TextView = itemView.findViewById(R.id.alwaysActiveTextChild)
    val alwaysActiveNonIab: TextView = itemView.findViewById(R.id.alwaysActiveText_non_iab)
    val consentToggle: SwitchCompat = itemView.findViewById(R.id.consent_toggle)
    val legitIntToggle: SwitchCompat = itemView.findViewById(R.id.legitInt_toggle)
    val consentToggleNonIab: SwitchCompat = itemView.findViewById(R.id.consent_toggle_non_iab)
    val itemDivider: View = itemView.findViewById(R.id.item_divider)
    val groupNameLayout: LinearLayout = itemView.findViewById(R.id.group_name_layout)
}
