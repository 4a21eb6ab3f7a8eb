/*
 * Open AppCompatTextView base for the SDK's text views that sets text direction from the locale
 * when constructed; the expandable description view extends it.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView


internal open class BlazeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        textDirection = TEXT_DIRECTION_LOCALE
    }
}
