package com.pl.rwc.players.profile

import com.bumptech.glide.RequestBuilder

/** The screens' usual image options (Glide's generated request extension): a centre crop. */
fun <T> RequestBuilder<T>.applyDefaultOptions(): RequestBuilder<T> = centerCrop()
