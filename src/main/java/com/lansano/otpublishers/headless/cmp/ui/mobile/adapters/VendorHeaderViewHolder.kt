/*
 * Caches the views of a vendor header row, looked up once at construction. Its purposeItem uses
 * the same vd_purpose_item id as PurposeItemViewHolder, and its other three ids match
 * IabIllustrationViewHolder.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvidor.main.R

class VendorHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val purposeItem: TextView = itemView.findViewById(R.id.vd_purpose_item)
    val vendorDescription: TextView = itemView.findViewById(R.id.general_vendor_description)
    val sdkListTitle: TextView = itemView.findViewById(R.id.general_vendor_sdk_list_title)
    val poweredByLogo: TextView = itemView.findViewById(R.id.view_powered_by_logo)
}
