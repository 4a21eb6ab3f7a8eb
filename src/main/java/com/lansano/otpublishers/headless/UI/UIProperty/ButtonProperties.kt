package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

/**
 * One button of the kit's UI data: its label, whether it shows, and its colours (text, background,
 * border) unfocused and focused, as "#RRGGBB" strings; an empty or null colour is left unset.
 */
class ButtonProperties {
    @JvmField
    var text: String? = null

    @JvmField
    var show: Boolean = true

    @JvmField
    var textColor: String? = null

    @JvmField
    var backgroundColor: String? = null

    @JvmField
    var borderColor: String? = null

    @JvmField
    var focusedTextColor: String? = null

    @JvmField
    var focusedBackgroundColor: String? = null

    @JvmField
    var focusedBorderColor: String? = null

    /** The background of an active filter; empty when the filter keeps the button's colours. */
    @JvmField
    var activeFilterColor: String? = null

    fun text(): String? = text

    fun textColor(): String? = textColor

    fun visibility(): Int = if (show) View.VISIBLE else View.GONE
}
