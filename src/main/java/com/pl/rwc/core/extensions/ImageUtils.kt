package com.pl.rwc.core.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes

/** Loads images into views, with a placeholder until they come and where they fail. */
object ImageUtils {

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, @DrawableRes placeholder: Int) = load(view, url, placeholder)
}
