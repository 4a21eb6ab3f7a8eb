/*
 * Defines a menu row view that inflates its own layout and optionally restyles it from XML
 * attributes. When attributes are given, it tints the icon, the arrow and the title text, and sets
 * the arrow's alpha, once at construction. Callers then call bind with a menu entity to fill in
 * the icon and title.
 */
package com.pl.rwc.main.moremenu.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.pl.rwc.core.StyleableIds
import com.pl.rwc.core.data.model.MoreMenuEntity
import com.pl.rwc.core.extensions.loadImage
import com.telvidor.main.main.R
import com.telvidor.main.R as CoreRes
import kotlinx.android.synthetic.main.view_more_item.view.*

internal class MoreMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // The layout is inflated before the attributes are read so that imgIcon, tvTitle and
    // imgRightArrow exist when the tints are applied.
    init {
        View.inflate(context, R.layout.view_more_item, this)
        // When the view is created from code with no attributes, nothing is tinted and the
        // layout's own colours stay.
        attrs?.let {
            val array = context.theme.obtainStyledAttributes(it, StyleableIds.MoreMenuItemView, 0, 0)
            // Attribute indices within the MoreMenuItemView styleable
            with (array) {
                val defaultIconColor = ContextCompat.getColor(context, CoreRes.color.black)
                // Any colour attribute left unset falls back to black, so a row with no icon
                // colour gets a black icon tint.
                val iconColor = getColor(2, defaultIconColor)

                val defaultTitleColor = ContextCompat.getColor(context, CoreRes.color.black)
                val titleColor = getColor(3, defaultTitleColor)

                val defaultArrowColor = ContextCompat.getColor(context, CoreRes.color.black)
                val arrowColor = getColor(1, defaultArrowColor)

                // If no alpha is set, the arrow is drawn at 0.2, so it is mostly transparent.
                val arrowAlpha = getFloat(0, 0.2f)

                ImageViewCompat.setImageTintList(imgIcon, ColorStateList.valueOf(iconColor))
                tvTitle.setTextColor(titleColor)
                ImageViewCompat.setImageTintList(imgRightArrow, ColorStateList.valueOf(arrowColor))
                imgRightArrow.alpha = arrowAlpha
                
                // Every read happens before this call, because a TypedArray must not be used after
                // it is recycled.
                recycle()
            }
        }
    }

    // Each call overwrites the icon and title, so a recycled row can be bound again; titleRes must
    // be a valid string resource or getString throws.
    fun bind(entity: MoreMenuEntity) {
        imgIcon.loadImage(entity.iconRes)
        tvTitle.text = context.getString(entity.titleRes)
    }
}
