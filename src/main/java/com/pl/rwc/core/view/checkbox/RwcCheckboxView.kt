package com.pl.rwc.core.view.checkbox

import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import kotlinx.android.synthetic.main.view_checkbox.view.*

/** [AppCompatCheckBox] with a title. */
class RwcCheckboxView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: kotlin.Int = 0
) : android.widget.LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(getContext(), com.pl.rwc.core.R.layout.view_checkbox, this)

        // Set attributes based on XML.
        attrs?.let {
            val attributes = context.theme.obtainStyledAttributes(attrs, com.pl.rwc.core.R.styleable.RwcCheckboxView, 0, 0)
            // A missing checkboxTitle attribute leaves the title empty.
            txtTitle.text = attributes.getString(com.pl.rwc.core.R.styleable.RwcCheckboxView_checkboxTitle)

            attributes.recycle()
        }
    }

    /** Fetches whether this checkbox is checked. */
    fun isChecked() = rwcCheckbox.isChecked

    /** Changes title colour, so it's highlighted. */
    fun highlightTitle() {
        // Once highlighted, the colour is never reset by this view.
        txtTitle.setTextColor(resources.getColor(com.pl.rwc.core.R.color.cherry_red))
    }

    fun getTitleTextView(): TextView {
        return txtTitle
    }

    /** Sets checkbox's value to checked. */
    fun setIsChecked(isChecked: kotlin.Boolean) {
        rwcCheckbox.isChecked = isChecked
    }

    /** Registers a new checked listener that is triggered when checkbox's state changes. */
    fun setOnCheckedListener(block: (isChecked: kotlin.Boolean) -> kotlin.Unit) {
        // Replaces any previous listener, unlike the input view's text listener.
        rwcCheckbox.setOnCheckedChangeListener(CheckedChangeListener(block))
    }
}
