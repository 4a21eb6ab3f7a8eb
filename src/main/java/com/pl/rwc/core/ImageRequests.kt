package com.pl.rwc.core

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Image requests of the screens, through Glide. */
object ImageRequests {

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
