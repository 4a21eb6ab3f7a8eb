package com.pl.rwc.core

/** The core module's animations, under the name the screens use. */
object Anim {
    val fade_in: Int get() = R.anim.fade_in
    val fade_out: Int get() = R.anim.fade_out
}
