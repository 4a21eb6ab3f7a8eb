package com.pl.rwc.matchcentreresources

import com.telvidor.main.R

/** The match centre's drawables, under the names its views load them by. */
object DrawableIds {
    @JvmField val mascot_headshot_outline = R.drawable.mascot_headshot_outline
}
