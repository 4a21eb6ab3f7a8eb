package com.pl.rwc.core

import com.telvidor.main.R

/** The styleables of the core views. */
object StyleableIds {
    val MoreMenuItemView: IntArray get() = R.styleable.MoreMenuItemView
}
