/*
 * Each method starts a Glide request tied to the target view's lifecycle and loads into that view;
 * the overloads differ only in the source and in what they add to the request.
 */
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

    /** Loads [url], showing [placeholder] until it arrives or when it fails. */
    @JvmStatic
    fun load(view: ImageView, url: String?, @DrawableRes placeholder: Int) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    @JvmStatic
    fun load(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    @JvmStatic
    fun load(view: ImageView, @DrawableRes drawable: Int, options: RequestOptions) {
        // The options are applied after the source is set, so they shape only this one request.
        Glide.with(view).load(drawable).apply(options).into(view)
    }
}
