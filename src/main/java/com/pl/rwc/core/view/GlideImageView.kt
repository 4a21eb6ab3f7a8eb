/*
 * Loads an image given by the glideImg XML attribute as soon as the view is built. The resource id
 * defaults to 0 when the attribute is not set, and ImageLoader receives that id unchanged.
 */
package com.pl.rwc.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pl.rwc.core.StyleableIds
import com.pl.rwc.core.util.ImageLoader

class GlideImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defaultStyleAttr) {
    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, StyleableIds.GlideImageView, 0, 0)
        try {
            ImageLoader.loadImage(this, attributes.getResourceId(StyleableIds.GlideImageView_glideImg, 0))
        } finally {
            // Recycling in finally returns the TypedArray even when loadImage throws.
            attributes.recycle()
        }
    }
}
