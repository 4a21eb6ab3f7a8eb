package com.pl.rwc.core.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Loads images into views through Glide. */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: ImageView, @DrawableRes drawable: Int) {
        Glide.with(view).load(drawable).into(view)
    }

    @JvmStatic
    fun load(view: ImageView, @DrawableRes drawable: Int, options: RequestOptions) {
        Glide.with(view).load(drawable).apply(options).into(view)
    }
}
