package com.pl.rwc.core.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes

/** Puts a screen's background pattern into its image view. */
object ImageBackground {

    @JvmStatic
    fun setBackground(view: ImageView, @DrawableRes drawable: Int) = view.setImageResource(drawable)
}
