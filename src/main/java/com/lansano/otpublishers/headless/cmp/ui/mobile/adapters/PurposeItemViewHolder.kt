/*
 * Caches the single purpose text view of a row, found once under vd_purpose_item when the holder
 * is built.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvidor.main.R

class PurposeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val purposeItem: TextView = itemView.findViewById(R.id.vd_purpose_item)
}
