/*
 * Caches the views of an illustration row, its purpose item, header, divider and vendor texts,
 * through single id lookups made when the holder is constructed.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvidor.main.R

class IabIllustrationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val purposeItem: TextView = itemView.findViewById(R.id.iab_illustration_purpose_item)
    val itemHeader: RelativeLayout = itemView.findViewById(R.id.iab_illustration_item_header)
    val purposeItemDivider: View = itemView.findViewById(R.id.iab_illustration_purpose_item_divider)
    /**
     * vendorDescription, sdkListTitle and poweredByLogo are found under the same ids as in
     * VendorHeaderViewHolder.
     */
    val vendorDescription: TextView = itemView.findViewById(R.id.general_vendor_description)
    val sdkListTitle: TextView = itemView.findViewById(R.id.general_vendor_sdk_list_title)
    val poweredByLogo: TextView = itemView.findViewById(R.id.view_powered_by_logo)
}
