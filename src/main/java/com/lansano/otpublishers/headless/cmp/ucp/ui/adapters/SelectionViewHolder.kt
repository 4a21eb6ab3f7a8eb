/*
 * Holds the check box and radio button of one option row; PurposeOptionsAdapter shows one and
 * hides the other according to the purpose type.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

class SelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val checkBox: CheckBox = itemView.findViewById(R.id.multi_selection)
    val radioButton: RadioButton = itemView.findViewById(R.id.single_selection)
}
