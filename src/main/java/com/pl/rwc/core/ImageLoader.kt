package com.pl.rwc.core

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The screens' image loader, in the form that starts from a context: Glide's request manager. */
object ImageLoader {

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(fragment: androidx.fragment.app.Fragment): RequestManager = Glide.with(fragment)
}
