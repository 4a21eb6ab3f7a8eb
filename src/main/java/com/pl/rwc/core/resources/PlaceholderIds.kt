package com.pl.rwc.core.resources

import com.telvidor.main.R

/** The placeholder images the screens show until the real one loads. */
object PlaceholderIds {
    @JvmField val placeholder_player = R.drawable.placeholder_player
}
