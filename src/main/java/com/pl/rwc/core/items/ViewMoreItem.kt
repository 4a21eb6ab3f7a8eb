/*
 * A Groupie row whose setters store a type, a colour resource and a text resource; bind later
 * applies the colour and text to the row's single text view, while the type is only stored here
 * and read back by whoever handles the tap.
 */
package com.pl.rwc.core.items

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A "view more" row below a block of a list; its [type] says what a tap opens. */
class ViewMoreItem : Item<GroupieViewHolder>() {

    var type: ViewMoreType? = null
        private set

    @ColorRes
    private var backgroundColor: Int = 0

    @StringRes
    private var text: Int = 0

    fun setType(type: ViewMoreType) {
        this.type = type
    }

    fun setBackgroundColor(@ColorRes color: Int) {
        backgroundColor = color
    }

    fun setText(@StringRes text: Int) {
        this.text = text
    }

    override fun getLayout(): Int = R.layout.item_garremex_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val row = viewHolder.root.findViewById<TextView>(R.id.tvText)
        // A text of 0 clears the label, so a recycled view does not keep an earlier row's text.
        if (text != 0) row.setText(text) else row.text = null
        if (backgroundColor != 0) row.setBackgroundColor(ContextCompat.getColor(row.context, backgroundColor))
    }
}
