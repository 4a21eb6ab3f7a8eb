/*
 * Text view whose getTag returns true for the ViewIds.listTextMarker key without storing anything
 * there; every other key uses normal tag storage.
 */
package com.torsano.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import oi.ViewIds

internal class StorytellerListTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    override fun getTag(key: Int): Any? {
        return if (key == ViewIds.listTextMarker) true else super.getTag(key)
    }
}
