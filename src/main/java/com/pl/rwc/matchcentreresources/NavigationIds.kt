package com.pl.rwc.matchcentreresources

import com.telvidor.main.R

/** The view ids of the match centre's layouts, under the names its views look them up by. */
object NavigationIds {
    @JvmField val imgPlaceholder = R.id.imgPlaceholder
    @JvmField val imgHeadShotOutline = R.id.imgHeadShotOutline
    @JvmField val tvName = R.id.tvName
    @JvmField val txtShowMore = R.id.txtShowMore
    @JvmField val imgArrow = R.id.imgArrow
    @JvmField val gradient = R.id.gradient
}
