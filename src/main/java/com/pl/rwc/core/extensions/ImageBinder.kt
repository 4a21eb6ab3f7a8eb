package com.pl.rwc.core.extensions

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

/** Puts a Glide request's image into a view. */
object ImageBinder {

    @JvmStatic
    fun bind(request: RequestBuilder<*>, view: ImageView) {
        request.into(view)
    }
}
