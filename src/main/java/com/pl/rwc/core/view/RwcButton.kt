package com.pl.rwc.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.pl.rwc.core.LayoutIds
import com.pl.rwc.core.StyleableIds
import com.pl.rwc.core.ViewIds

/**
 * Card-styled button whose title and icon come from the standard android:text and android:src XML
 * attributes.
 */
class RwcButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyleAttr: Int = 0
) : CardView(context, attrs, defaultStyleAttr) {
    init {
        inflate(context, LayoutIds.view_rwc_button, this)

        // Without attrs, as when built in code, the title and icon stay as the inflated layout
        // sets them.
        if(attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, StyleableIds.RwcButton, 0, 0)
            textView.text = attributes.getString(StyleableIds.RwcButton_android_text)
            imageView.setImageDrawable(attributes.getDrawable(StyleableIds.RwcButton_android_src))
            attributes.recycle()
        }
    }

    /**
     * Custom getters have no backing field, so init can use them even though they are declared
     * below it. Each access calls findViewById again.
     */
    private val imageView: AppCompatImageView
        get() = findViewById(ViewIds.imgIcon)

    val textView: TextView
        get() = findViewById(ViewIds.tvTitle)
}
