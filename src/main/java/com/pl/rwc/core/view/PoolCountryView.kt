package com.pl.rwc.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.pl.rwc.core.DrawableIds
import com.pl.rwc.core.ImageRequests
import com.pl.rwc.core.LayoutIds
import com.pl.rwc.core.ViewIds
import com.pl.rwc.core.data.entity.PoolCountryEntity

/**
 * Row showing a pool country's logo beside its name. bind loads the logo from a URL, showing a
 * default team logo as the placeholder, and sets the name. The setters adjust the logo size and
 * the name colour, and the layout editor shows fixed sample content.
 */
class PoolCountryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyleAttr: Int = 0
) : LinearLayout(context, attrs, defaultStyleAttr) {
    init {
        inflate(context, LayoutIds.view_pool_country, this)
        orientation = HORIZONTAL

        // isInEditMode is true only in the layout editor, so sample content never appears at
        // runtime.
        if (isInEditMode) {
            showPreview()
        }
    }

    fun bind(poolCountry: PoolCountryEntity) {
        ImageRequests.with(context).load(poolCountry.logoUrl)
            .placeholder(DrawableIds.rwc_default_team_logo)
            .into(findViewById<ImageView>(ViewIds.imgPoolCountryLogo))
        findViewById<TextView>(ViewIds.tvPoolCountryName).text =
            poolCountry.name
    }

    fun setImageSize(@DimenRes dimen: Int) {
        // getDimension returns pixels as a float, which toInt truncates, e.g. 47.9 becomes 47.
        val size = resources.getDimension(dimen).toInt()
        // The new square LayoutParams replace the existing ones, so any margins or weight set
        // earlier on the logo are lost.
        findViewById<ImageView>(ViewIds.imgPoolCountryLogo).layoutParams =
            LinearLayout.LayoutParams(size, size)
    }

    fun setTextColor(@ColorRes resId: Int) {
        findViewById<TextView>(ViewIds.tvPoolCountryName).setTextColor(
            ContextCompat.getColor(
                context,
                resId
            )
        )
    }

    private fun showPreview() {
        findViewById<TextView>(ViewIds.tvPoolCountryName).text = "Ireland"
        findViewById<ImageView>(ViewIds.imgPoolCountryLogo).setImageResource(DrawableIds.ic_latest)
    }
}
